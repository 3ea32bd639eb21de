/*
 * Callbacks through which an authentication step reports either its launch result or a
 * CoreException failure.
 */
package com.albedor.tpmw.core.app.presentation.authentication;

import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.errors.CoreException;

public interface AuthenticationListener {

    void onResult(LauncherConfig.LaunchStep.LaunchResult launchResult);

    void onFailure(CoreException e);

}
