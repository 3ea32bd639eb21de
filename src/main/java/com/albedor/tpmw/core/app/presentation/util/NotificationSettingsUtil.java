/*
 * Sends the user to this app's own page of notification settings in the system Settings app.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system settings screen of this app's notifications.
 */
public final class NotificationSettingsUtil {

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The settings screen reads this extra to know which app's notification settings to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }
}
