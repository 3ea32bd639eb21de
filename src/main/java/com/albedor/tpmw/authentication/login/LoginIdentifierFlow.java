/*
 * Answers an identifiers step from the identifiers kept in storage. If storage holds at least one
 * value, they go with the step's flow id to the login service, whose result is returned; if it
 * holds none, an identifier error is thrown and the login service is not called.
 */
package com.albedor.tpmw.authentication.login;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.service.LoginService;
import com.albedor.tpmw.authentication.session.Storage;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Answers an identifiers step with the remembered identifiers, without asking the user.
 */
public class LoginIdentifierFlow {

    private final Storage storage;
    private final LoginService loginService;

    public LoginIdentifierFlow(Storage storage, LoginService loginService) {
        this.storage = storage;
        this.loginService = loginService;
    }

    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        BiometryAuthRequest identifiers = storage.get();
        // An empty request, e.g. when nothing has been stored yet, ends in an identifier error.
        if (identifiers.isEmpty()) {
            throw CoreException.forError(AuthErrors.identifierError())
                    .withMessage("No identifiers are remembered to answer the identifiers step.")
                    .build();
        }
        return loginService.login(Optional.of(step.getAuthFlowId()), identifiers);
    }
}
