package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Hands the next step of a result to the authenticator, which runs it and every step after it.
 */
final class StepRunner {

    private StepRunner() {
    }

    static void run(AuthStepHandler authenticator, AuthStepResult result) throws CoreException {
        if (result.getNextStep().isPresent()) {
            authenticator.handle(result.getNextStep().get());
        }
    }
}
