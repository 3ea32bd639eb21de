/*
 * Runs a launch step through BackgroundTask and forwards its outcome to the attached
 * AuthenticationListener view: a LaunchResult goes to onResult and a CoreException goes to
 * onFailure, each through runWithView.
 */
package com.albedor.tpmw.core.app.presentation.authentication.impl;

import com.albedor.tpmw.core.app.presentation.authentication.Authenticator;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

public class AuthenticatorImpl extends Authenticator {

    public static Authenticator create() {
        return new AuthenticatorImpl();
    }

    @Override
    public void perform(LauncherConfig.LaunchStep authenticationLaunchAction) {
        // The step's execute is passed as a supplier, so it runs inside the task rather than
        // directly in perform; both callbacks are attached before the final execute() starts the
        // task.
        BackgroundTask.ofSupplier(authenticationLaunchAction::execute)
            .setCompletedCallback(this::notifyResult)
            .setFailureCallback(this::notifyFailure)
            .execute();
    }

    private void notifyResult(LauncherConfig.LaunchStep.LaunchResult result) {
        runWithView(view -> view.onResult(result));
    }

    private void notifyFailure(CoreException e) {
        runWithView(view -> view.onFailure(e));
    }

}
