/*
 * Launch step that sends the user to the 3ds registration activity until the stored registration
 * flag is set. create builds the step from the app preferences and an intent created with false as
 * its flag; execute returns an activity result with that intent while registration is not done,
 * and a finished result once it is.
 */
package com.albedor.scd.app.ui.threeds.registration.step;

import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.data.preferences.AppPreferences;
import com.albedor.scd.app.data.preferences.ThreeDsRegistrationStore;
import com.albedor.scd.app.presentation.threeds.registration.view.ScdThreeDsRegistrationActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;

public class ThreeDsRegistrationAction implements LauncherConfig.LaunchStep {

    private final ThreeDsRegistrationStore store;
    private final Intent intent;

    ThreeDsRegistrationAction(ThreeDsRegistrationStore store, Intent intent) {
        this.store = store;
        this.intent = intent;
    }

    public static ThreeDsRegistrationAction create(Context context) {
        AppPreferences store = ServiceLocator.getPreferences();
        Intent intent = ScdThreeDsRegistrationActivity.createIntent(context, false);
        return new ThreeDsRegistrationAction(store, intent);
    }

    @Override
    public LauncherConfig.LaunchStep.LaunchResult execute() {
        // The flag is read on each execute, so a registration finished in between is picked up.
        if (!store.isThreeDsRegistrationDone()) {
            return LaunchResults.activityResult(intent);
        }
        return LaunchResults.finished();
    }
}
