package com.albedor.tpmw.authentication.switcher;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Switches a flow from its current step to the alternative step the server offers.
 */
public interface AuthSwitcher {

    /**
     * @param authFlowId the flow to switch
     * @return the step that replaces the current one
     */
    AuthStep switchTo(AuthFlowId authFlowId) throws CoreException;
}
