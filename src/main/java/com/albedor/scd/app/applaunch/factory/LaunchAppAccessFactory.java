package com.albedor.scd.app.applaunch.factory;

import com.albedor.scd.app.applaunch.step.LaunchAppAccessStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;

/**
 * Factory for {@link LaunchAppAccessStep}
 */
public final class LaunchAppAccessFactory {

    /**
     * Creates the factory of {@link LaunchAppAccessStep}
     *
     * @return {@link LaunchStepFactory}
     */
    public static LaunchStepFactory create() {
        // The method reference is the factory: the launcher passes a Context and gets a new
        // LaunchAppAccessStep each time.
        return LaunchAppAccessStep::create;
    }
}
