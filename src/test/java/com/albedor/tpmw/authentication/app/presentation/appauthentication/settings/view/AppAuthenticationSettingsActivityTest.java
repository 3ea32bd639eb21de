package com.albedor.tpmw.authentication.app.presentation.appauthentication.settings.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.askforreplacement.view.AskForReplacementActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import static com.albedor.scd.StartWalker.clickable;
import static com.albedor.scd.StartWalker.find;
import static com.albedor.scd.StartWalker.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a device with a fingerprint sensor (Robolectric's biometric shadows), the user tab's biometry item
 * opens the app-access settings; switching biometric access on asks for the fingerprint and, once given,
 * enrols the app's biometric key with the bank (the MWS stand-in) and shows the setting on. The module's offer
 * screen (AskForReplacementActivity) leads to the same settings, which close themselves once enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAuthenticationSettingsActivityTest {

    @Test
    @Config(qualifiers = "h1200dp") // the user tab's list up to its biometry entry without scrolling
    public void userTabEnablesBiometricAppAccessOnceTheFingerprintIsGiven() throws Exception {
        Activity main = loggedIn();

        find(main.getWindow().getDecorView(), BottomNavigationView.class).setSelectedItemId(3);
        StartWalker.settle();
        View item = withText(main.getWindow().getDecorView(), main.getString(R.string.scd_userScreen_biometry_titleLabel_text));
        assertNotNull(StartWalker.texts(main), item);
        clickable(item).performClick();
        StartWalker.settle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        Activity settings = Robolectric.buildActivity(AppAuthenticationSettingsActivity.class, intent).setup().get();

        switchOnWithFingerprint(settings);
        assertTrue(find(settings.getWindow().getDecorView(), CompoundButton.class).isChecked());
        assertFalse(settings.isFinishing());
    }

    /** The module's own offer after a login: OK opens the settings, which close once biometric access is on. */
    @Test
    public void askForReplacementOpensTheSettingsThatCloseOnceEnabled() throws Exception {
        Activity main = loggedIn();
        Activity ask = Robolectric.buildActivity(AskForReplacementActivity.class, AskForReplacementActivity.createIntent(main))
                .setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartWalker.settle();
        ShadowActivity.IntentForResult opened = shadowOf(ask).getNextStartedActivityForResult();
        assertNotNull(opened);
        Activity settings = Robolectric.buildActivity(AppAuthenticationSettingsActivity.class, opened.intent).setup().get();

        switchOnWithFingerprint(settings);
        assertTrue(settings.isFinishing());
        shadowOf(ask).receiveResult(opened.intent, shadowOf(settings).getResultCode(), null);
        assertTrue(ask.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
    }

    private static Activity loggedIn() throws Exception {
        StageServer.get();
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        return new StartWalker().walkTo("MainActivity");
    }

    /** The setting starts off; a tap on its row asks for the fingerprint, which the sensor accepts. */
    private static void switchOnWithFingerprint(Activity settings) throws InterruptedException {
        StartWalker.settle();
        CompoundButton toggle = find(settings.getWindow().getDecorView(), CompoundButton.class);
        assertNotNull(StartWalker.texts(settings), toggle);
        assertFalse(toggle.isChecked());
        clickable(toggle).performClick();
        StartWalker.settle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartWalker.settle();
        StartWalker.settle();
    }
}
