/*
 * Logs in again with the identifiers held in storage and new secrets. The result is returned
 * without running further steps, so the caller handles any next step.
 */
package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.authentication.service.AuthenticationService;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Logs in with the remembered identifiers through the credentials step.
 */
public class DefaultTokenHandler implements TokenHandler {

    private final Storage storage;
    private final AuthenticationService authenticationService;

    public DefaultTokenHandler(Storage storage, AuthenticationService authenticationService) {
        this.storage = storage;
        this.authenticationService = authenticationService;
    }

    @Override
    public AuthStepResult relogin(BiometryAuthResult secrets) throws CoreException {
        // Checked first, so a login with empty identifiers is never sent. An empty stored string
        // counts as none and raises the identifier error.
        if (!storage.exists()) {
            throw CoreException.forError(AuthErrors.identifierError())
                    .withMessage("No identifiers are remembered.")
                    .build();
        }
        return authenticationService.login(storage.get(), secrets);
    }
}
