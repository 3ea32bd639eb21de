/*
 * Launch step that asks the system KeyguardManager whether the device is secured. When it is not,
 * the step returns an activity result with a pre-built intent for the screen-lock activity;
 * otherwise it returns finished.
 */
package com.albedor.scd.app.launch.screenlock.step;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.albedor.scd.app.presentation.launch.screenlockcheck.view.ScreenLockCheckActivity;
import com.albedor.tpmw.core.app.presentation.launcher.LaunchResults;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

/**
 * A launch step implementation that directs the user to a dedicated activity
 * in case there is not even a simple screen lock (Pin, pattern, ...)
 * on the device.
 */
public class ScreenLockCheckStep implements LaunchStep {

    private final KeyguardManager keyguardManager;
    private final Intent intent;

    ScreenLockCheckStep(KeyguardManager keyguardManager, Intent intent) {
        this.keyguardManager = keyguardManager;
        this.intent = intent;
    }

    public static ScreenLockCheckStep create(Context context) {
        // The system service and the intent are resolved once at creation, so execute depends only
        // on the stored fields.
        final KeyguardManager keyguardManager = (KeyguardManager) context
            .getSystemService(Context.KEYGUARD_SERVICE);

        final Intent intent = ScreenLockCheckActivity.createIntent(context);

        return new ScreenLockCheckStep(keyguardManager, intent);
    }

    @Override
    public LaunchResult execute() {
        // isDeviceSecure is true only when a PIN, pattern or password is set, so a device with no
        // lock or a swipe-only lock is sent to the activity.
        if (!keyguardManager.isDeviceSecure()) {
            return LaunchResults.activityResult(intent);
        } else {
            return LaunchResults.finished();
        }
    }
}
