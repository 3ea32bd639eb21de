/*
 * Decides at launch whether the app access screen must be shown. If the stored single sign-on flag
 * is not set, the step asks the launcher to start LaunchAppAccessActivity. Otherwise it consumes
 * the flag and reports the step finished. create builds the step from the shared preferences and
 * an explicit intent, and the package-private constructor lets both be supplied directly.
 */
package com.albedor.scd.app.applaunch.step;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.data.preferences.AppPreferences;
import com.albedor.scd.app.data.preferences.SsoStateStore;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.LaunchAppAccessActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

/**
 * Step that launches the app access screen unless the single sign-on succeeded.
 */
public class LaunchAppAccessStep implements LaunchStep {

    private final SsoStateStore sessionManager;
    private final Intent launchIntent;

    LaunchAppAccessStep(SsoStateStore sessionManager, Intent launchIntent) {
        this.sessionManager = sessionManager;
        this.launchIntent = launchIntent;
    }

    public static LaunchAppAccessStep create(Context context) {
        final AppPreferences sessionManager = ServiceLocator.getPreferences();
        final Intent launchIntent = new Intent(context, LaunchAppAccessActivity.class);
        return new LaunchAppAccessStep(sessionManager, launchIntent);
    }

    @Override
    public LaunchResult execute() {
        if (!sessionManager.isSsoSuccessful()) {
            return LaunchResults.activityResult(launchIntent);
        } else {
            // Clearing the flag means one successful sign-on skips the access screen for a single
            // launch only; the next execute shows the screen again unless the flag is set anew.
            sessionManager.clearSsoSuccessful();
            return LaunchResults.finished();
        }
    }
}
