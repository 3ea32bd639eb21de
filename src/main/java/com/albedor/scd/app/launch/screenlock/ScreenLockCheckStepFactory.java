/*
 * Gives the launcher a factory that passes its Context straight to ScreenLockCheckStep.create,
 * yielding a new step per call.
 */
package com.albedor.scd.app.launch.screenlock;

import com.albedor.scd.app.launch.screenlock.step.ScreenLockCheckStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;

public final class ScreenLockCheckStepFactory {

    public static LaunchStepFactory create() {
        return context -> ScreenLockCheckStep.create(context);
    }
}
