/*
 * Launch step that opens the update tutorial when the stored preferences report that an update is
 * required, and otherwise lets the launch continue. create wires the preferences from
 * ServiceLocator and a prebuilt tutorial intent into the constructor, and execute only reads that
 * state.
 */
package com.albedor.scd.app.launch.tutorialcheck.step;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.config.TutorialConfigs;
import com.albedor.scd.app.data.preferences.AppPreferences;
import com.albedor.scd.app.data.preferences.AppUpdateChecker;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launch.tutorial.view.TutorialCheckLaunchStepActivity;

public class TutorialCheckStep implements LaunchStep {
  private final AppUpdateChecker session;
  private final Intent intent;

  public TutorialCheckStep(AppUpdateChecker session, Intent intent) {
    this.session = session;
    this.intent = intent;
  }

  /**
   * Builds the intent and tutorial config eagerly, so they exist even when execute ends up
   * finishing without them.
   */
  public static TutorialCheckStep create(Context context) {
    AppPreferences session = ServiceLocator.getPreferences();
    Intent intent = TutorialCheckLaunchStepActivity.createIntent(context,
        TutorialConfigs.buildUpdateTutorial());
    return new TutorialCheckStep(session, intent);
  }

  @Override
  public LaunchResult execute() {
    if (session.isUpdateRequired()) {
      return LaunchResults.activityResult(intent);
    }
    return LaunchResults.finished();
  }
}
