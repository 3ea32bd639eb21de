/*
 * Gives the launcher a factory that builds a root-check step from the supplied Context and the
 * root checker held by the core security component.
 */
package com.albedor.scd.app.launch.rootcheck;

import com.albedor.scd.app.launch.rootcheck.step.RootCheckStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class RootCheckStepFactory {

    public static LaunchStepFactory create() {
        return context -> RootCheckStep
            .create(context, TpmwCoreApp.getCoreDependency().getSecurityComponent().getRootChecker());
    }
}
