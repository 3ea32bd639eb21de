package com.albedor.tpmw.core.app.presentation.authentication;

import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Runs an authentication launch step and reports its result.
 */
public abstract class Authenticator extends BasePresenter<AuthenticationListener> {

    /**
     * Runs the given step and reports the outcome to the attached AuthenticationListener instead
     * of returning it.
     */
    public abstract void perform(LauncherConfig.LaunchStep authenticationLaunchAction);
}
