package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * The login with remembered identifiers, the secrets being replaced on the device (e.g. by
 * biometrics), and its end.
 */
public interface SessionManager {

    /**
     * Logs in with the given identifiers and runs every step the server asks for.
     */
    void authenticate(BiometryAuthRequest identifiers) throws CoreException;

    /**
     * Ends the session: the next login starts from the beginning.
     */
    void endSession();
}
