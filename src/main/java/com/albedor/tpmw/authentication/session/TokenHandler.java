package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Logs in again as the remembered user, with new secrets.
 */
public interface TokenHandler {

    /**
     * @param secrets the secret login values
     * @return the result, with the next step if the server asks for one
     */
    AuthStepResult relogin(BiometryAuthResult secrets) throws CoreException;
}
