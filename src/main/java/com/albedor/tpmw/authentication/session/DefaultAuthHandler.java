/*
 * Logs in with credentials through the authentication service and lets the authenticator run any
 * further step. Only after that are the identifiers saved, into storage built from the given
 * config.
 */
package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.authentication.service.AuthenticationService;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Logs in through the credentials step; the identifiers are remembered only once the server has
 * accepted them.
 */
public class DefaultAuthHandler implements AuthHandler {

    private final AuthenticationService authenticationService;
    private final Storage storage;
    private final AuthStepHandler authenticator;

    public DefaultAuthHandler(AuthenticationService authenticationService, StorageConfig storageConfig,
                              AuthStepHandler authenticator) {
        this.authenticationService = authenticationService;
        this.storage = StorageFactory.create(storageConfig);
        this.authenticator = authenticator;
    }

    @Override
    public void authenticate(BiometryAuthRequest identifiers, BiometryAuthResult secrets) throws CoreException {
        // If the login or any later step throws, save is never reached, so identifiers that were
        // not accepted never replace the remembered ones.
        StepRunner.run(authenticator, authenticationService.login(identifiers, secrets));
        storage.save(identifiers);
    }
}
