package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * The login with identifiers and secrets typed on the login screen.
 */
public interface AuthHandler {

    /**
     * Logs in, remembers the identifiers and runs every step the server asks for.
     */
    void authenticate(BiometryAuthRequest identifiers, BiometryAuthResult secrets) throws CoreException;
}
