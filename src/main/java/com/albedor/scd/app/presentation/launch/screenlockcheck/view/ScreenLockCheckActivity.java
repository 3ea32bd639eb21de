package com.albedor.scd.app.presentation.launch.screenlockcheck.view;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;
import com.swisscard.prod.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Launch step shown while the device has no screen lock. The user either sets one in the
 * security settings (the step passes once the device is secure when the screen comes back) or
 * closes the app.
 */
public class ScreenLockCheckActivity extends BaseLaunchStepActivity {

    private final Logger logger = LoggerFactory.getLogger(ScreenLockCheckActivity.class);

    public static Intent createIntent(Context context) {
        return new Intent(context, ScreenLockCheckActivity.class);
    }

    private boolean isDeviceSecure() {
        final KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    private void openSecuritySettings() {
        try {
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (ActivityNotFoundException e) {
            logger.error("No security settings screen on this device", e);
        }
    }

    private void showScreenLockWarning() {
        showDialog(DialogFactory.create()
                .setTitle(getString(R.string.auth_appAccessSettings_lockscreenNotSetTitle))
                .setMessage(getString(R.string.auth_appAccessSettings_lockscreenNotSetDescription))
                .setPositiveButton(DialogFactory.DialogBuilder.newButton()
                        .setText(getString(R.string.scd_launch_screenLock_openSettingsAction_text))
                        .setAction(this::openSecuritySettings)
                        .build())
                .setNegativeButton(DialogFactory.DialogBuilder.newButton()
                        .setText(getString(R.string.general_action_closeApp))
                        .setAction(this::closeApp)
                        .build())
                .build());
    }

    /**
     * Checked on every return to the screen, so a lock set in the settings lets the launch go on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isDeviceSecure()) {
            finishWithSuccess();
        } else {
            showScreenLockWarning();
        }
    }
}
