/*
 * Routes each step to one of two flows according to the mode an AuthModeResolver picks for it.
 * NAVIGATION goes to the SyncAuthFlow and every other mode goes to LoginIdentifierFlow. The chosen
 * flow's result or exception passes through unchanged.
 */
package com.albedor.tpmw.authentication.dispatch;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.flow2.SyncAuthFlow;
import com.albedor.tpmw.authentication.login.LoginIdentifierFlow;
import com.albedor.tpmw.core.errors.CoreException;

public class AuthFlowDispatcher {
    private final SyncAuthFlow navigationFlow;
    private final LoginIdentifierFlow loginIdentifierFlow;
    private final AuthModeResolver modeResolver;

    public AuthFlowDispatcher(AuthModeResolver modeResolver,
                              SyncAuthFlow navigationFlow,
                              LoginIdentifierFlow loginIdentifierFlow) {
        this.modeResolver = modeResolver;
        this.navigationFlow = navigationFlow;
        this.loginIdentifierFlow = loginIdentifierFlow;
    }

    public interface AuthModeResolver {
        enum AuthMode {
            NAVIGATION,
            REMEMBERED_LOGIN_IDENTIFIERS
        }

        AuthMode resolve(AuthStep step);
    }

    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        final AuthModeResolver.AuthMode mode = modeResolver.resolve(step);

        switch (mode) {
            case NAVIGATION:
                return navigationFlow.authenticate(step);
            case REMEMBERED_LOGIN_IDENTIFIERS:
            // Grouping default with REMEMBERED_LOGIN_IDENTIFIERS makes login identifiers the route
            // for any mode added later. A null mode from the resolver throws NullPointerException
            // at the switch.
            default:
                return loginIdentifierFlow.authenticate(step);
        }
    }
}
