/*
 * Supplies a launch-step factory that builds a ThreeDsRegistrationAction from a context through
 * its create method reference.
 */
package com.albedor.scd.app.ui.threeds.registration.factory;

import com.albedor.scd.app.ui.threeds.registration.step.ThreeDsRegistrationAction;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;

public final class ThreeDsActionFactory {

    public static LauncherConfig.LaunchStep.LaunchStepFactory createRegistrationAction() {
        return ThreeDsRegistrationAction::create;
    }
}
