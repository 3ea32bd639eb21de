package com.albedor.tpmw.authentication.service;

import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.authentication.verification.VerificationManager;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Logs in with credentials: a new login from the login screen, or the credentials step the server
 * asks for at run time.
 */
public interface AuthenticationService extends VerificationManager {

    /**
     * @param identifiers the plain login values
     * @param secrets     the secret login values
     * @return the result, with the next step if the server asks for one
     */
    AuthStepResult login(BiometryAuthRequest identifiers, BiometryAuthResult secrets) throws CoreException;
}
