package com.albedor.tpmw.core.app.presentation.launcher;

import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

/**
 * Static factories for the two kinds of launch result.
 */
public final class LaunchResults {

  /**
   * returns an {@link ActivityRequiredStep} for the given intent which continues on
   * {@link LaunchResult.ActivityStep.ContinueWhen#ACTIVITY_RESULTS}.
   *
   * @param activityIntent contains the intent to be launched
   *
   * @return {@link ActivityRequiredStep}
   */
  public static LaunchResult.ActivityStep activityResult(Intent activityIntent) {
    // A null intent fails with a NullPointerException in the ActivityRequiredStep constructor.
    return new ActivityRequiredStep(activityIntent,
        LaunchResult.ActivityStep.ContinueWhen.ACTIVITY_RESULTS);
  }

  /**
   * returns a result which indicates that no activity is needed for this step.
   *
   * @return {@link FinishedResultStep}
   */
  public static LaunchResult finished() {
    // Returns a new instance on each call.
    return new FinishedResultStep();
  }

}
