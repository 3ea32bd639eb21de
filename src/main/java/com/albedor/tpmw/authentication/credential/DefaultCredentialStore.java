/*
 * Implements the switch to an alternative step by wrapping the flow id in a switch input and
 * returning the step the executor gives back.
 */
package com.albedor.tpmw.authentication.credential;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.switchauth.SwitchAuthExecutor;

/**
 * Asks the server for the alternative step of a flow.
 */
public class DefaultCredentialStore implements CredentialStore {

    private final SwitchAuthExecutor switchExecutor;

    public DefaultCredentialStore(SwitchAuthExecutor switchExecutor) {
        this.switchExecutor = switchExecutor;
    }

    @Override
    public AuthStep switchTo(AuthFlowId authFlowId) throws CoreException {
        // The input carries only the flow id.
        return switchExecutor.switchAuthStep(SwitchAuthExecutor.SwitchAuthInput.builder()
                .setAuthFlowId(authFlowId)
                .build());
    }
}
