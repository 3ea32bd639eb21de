/*
 * Supplies the launcher with a step factory that builds a TutorialCheckStep from a Context.
 */
package com.albedor.scd.app.launch.tutorialcheck.factory;

import com.albedor.scd.app.launch.tutorialcheck.step.TutorialCheckStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;

public final class TutorialCheckStepFactory {

  public static LaunchStep.LaunchStepFactory factory() {
    return TutorialCheckStep::create;
  }
}
