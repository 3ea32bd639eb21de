package com.albedor.tpmw.core.app.presentation.launcher;

import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

/**
 * Result of a step that needs no activity: the launcher goes on with the next step at once.
 */
final class FinishedResultStep extends LaunchResult.ResultStep {

  @Override
  public String toString() {
    return "Finished{}";
  }

}
