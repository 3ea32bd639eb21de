/*
 * Launch step that opens the welcome screen while the preferences report it as not yet shown, and
 * finishes at once otherwise. create passes the ServiceLocator preferences in as the WelcomeStore.
 */
package com.albedor.scd.app.launch.welcome.step;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.data.preferences.AppPreferences;
import com.albedor.scd.app.data.preferences.WelcomeStore;
import com.albedor.scd.app.presentation.launch.welcome.view.ScdWelcomeActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;

public class WelcomeStep implements LaunchStep {
  private final WelcomeStore session;
  private final Intent intent;

  /**
   * Package-private, so code outside this package obtains instances through create.
   */
  WelcomeStep(WelcomeStore session, Intent intent) {
    this.session = session;
    this.intent = intent;
  }

  public static WelcomeStep create(Context context) {
    AppPreferences session = ServiceLocator.getPreferences();
    Intent intent = ScdWelcomeActivity.createIntent(context);
    return new WelcomeStep(session, intent);
  }

  @Override
  public LaunchResult execute() {
    // Nothing here marks the welcome as shown, so unless the flag changes, this step returns the
    // activity result on every launch.
    if (!session.hasWelcomeBeenShown()) {
      return LaunchResults.activityResult(intent);
    }
    return LaunchResults.finished();
  }

}
