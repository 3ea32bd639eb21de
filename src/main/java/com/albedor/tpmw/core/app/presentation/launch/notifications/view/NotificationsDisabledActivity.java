/*
 * Asks the user to enable notifications through a non-cancelable dialog shown on creation, so only
 * its two buttons can close it. Both buttons finish with RESULT_OK, so the caller continues either
 * way; only the positive button first opens the notification settings.
 */
package com.albedor.tpmw.core.app.presentation.launch.notifications.view;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.util.NotificationSettingsUtil;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class NotificationsDisabledActivity extends AppCompatActivity {

    private void onNegativeClick(final DialogInterface dialog, final int which) {
        setResult(RESULT_OK);
        finish();
    }

    private void onPositiveClick(final DialogInterface dialog, final int which) {
        // Settings open first, then this screen finishes; the result is OK whatever the user
        // changes there.
        NotificationSettingsUtil.openNotificationSettings(this);
        setResult(RESULT_OK);
        finish();
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(Localization.getString(R.string.core_launch_notificationsPermissionsTitle))
                .setMessage(Localization.getString(R.string.core_launch_notificationsPermissionsMessage))
                .setPositiveButton(Localization.getString(R.string.general_action_ok), this::onPositiveClick)
                .setNegativeButton(Localization.getString(R.string.general_action_cancel), this::onNegativeClick)
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPermissionDialog();
    }
}
