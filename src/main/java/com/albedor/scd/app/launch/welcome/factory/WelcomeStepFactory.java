/*
 * Supplies the launcher with a step factory that builds a WelcomeStep from a Context.
 */
package com.albedor.scd.app.launch.welcome.factory;

import com.albedor.scd.app.launch.welcome.step.WelcomeStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;

public final class WelcomeStepFactory {

  public static LaunchStep.LaunchStepFactory factory() {
    return WelcomeStep::create;
  }
}
