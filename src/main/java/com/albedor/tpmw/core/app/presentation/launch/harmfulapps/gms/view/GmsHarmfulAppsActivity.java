/*
 * Runs the Google Play services harmful-apps launch step. onCreate reads the step's Config, then
 * attaches and starts a SignatureCheckPresenter. The presenter answers through the
 * SignatureCheckView callbacks: a clean result finishes with success at once, and every other
 * result shows a dialog. Each dialog's close button goes through continueAfterCheck, which picks
 * the finish from Config.isBlocking. When the check could not run, the user may ask SafetyNet to
 * enable Verify Apps; success reruns the presenter, while failure or cancel shows a further
 * dialog.
 */
package com.albedor.tpmw.core.app.presentation.launch.harmfulapps.gms.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;
import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.albedor.tpmw.core.app.presentation.launch.harmfulapps.launchstep.HarmfulAppsLaunchStep;
import com.albedor.tpmw.core.app.presentation.verify.apps.SignatureCheckPresenter;
import com.albedor.tpmw.core.app.presentation.verify.apps.SignatureCheckView;
import com.albedor.tpmw.core.app.presentation.verify.factory.PresenterFactory;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity that is used in the Google Mobile Services harmful apps launch step to verify if apps are installed that are
 * suspected to be harmful.
 */
public class GmsHarmfulAppsActivity extends BaseLaunchStepActivity implements SignatureCheckView {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Read from the "verify_apps_config" extra in onCreate. continueAfterCheck dereferences it, so
     * it must be set before any close button can fire.
     */
    private HarmfulAppsLaunchStep.Config config;
    /**
     * Set in onCreate and cleared in onDestroy. The SafetyNet success callback checks it for null
     * because that callback can arrive after the activity is destroyed.
     */
    private SignatureCheckPresenter verifyAppsPresenter;

    /**
     * Close button shared by every dialog here; its action defers to continueAfterCheck rather
     * than finishing directly.
     */
    private DialogFactory.DialogBuilder buildCloseDialog() {
        return DialogFactory.DialogBuilder.newButton()
            .setText(Localization.getString(R.string.general_action_closeApp))
            .setAction(this::continueAfterCheck)
            .build();
    }

    /**
     * Asks SafetyNet to enable Verify Apps and routes the asynchronous outcome: success reruns the
     * check, while failure and cancel both end in the enable-failed dialog.
     */
    private void checkVerifyAppsEnabled() {
        com.google.android.gms.safetynet.SafetyNet.getClient(this)
            .enableVerifyApps()
            .addOnSuccessListener(this::onVerifyAppsEnabled)
            .addOnFailureListener(this::onVerifyAppsEnableFailed)
            .addOnCanceledListener(() -> onVerifyAppsEnableCanceled());
    }

    /**
     * A blocking config ends the step with finishWithResult and a non-blocking one with
     * finishWithSuccess. For example, with isBlocking() false, pressing close still ends in
     * finishWithSuccess.
     */
    private void continueAfterCheck() {
        if (config.isBlocking()) {
            finishWithResult();
        } else {
            finishWithSuccess();
        }
    }

    private DialogFactory.DialogBuilder buildEnableVerifyAppsDialog(String text) {
        return DialogFactory.DialogBuilder.newButton()
            .setText(text)
            .setAction(this::checkVerifyAppsEnabled)
            .build();
    }

    /**
     * The response content is not read. Any success restarts the presenter, which then reports the
     * new state through this view.
     */
    private void onVerifyAppsEnabled(com.google.android.gms.safetynet.SafetyNetApi.VerifyAppsUserResponse response) {
        if (verifyAppsPresenter == null) {
            return;
        }
        verifyAppsPresenter.start();
    }

    private void onVerifyAppsEnableFailed(Exception e) {
        logger.error("Failed to enable SafetyNet Verify Apps.", e);
        showEnableFailedDialog();
    }

    private void onVerifyAppsEnableCanceled() {
        logger.error("Enabling SafetyNet Verify Apps was canceled.");
        showEnableFailedDialog();
    }

    /**
     * Opens the Verify Apps settings screen by its explicit component in the
     * com.google.android.gms package. This activity is not finished and stays open underneath.
     */
    private void openVerifyAppsSettings() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.google.android.gms",
            "com.google.android.gms.security.settings.VerifyAppsSettingsActivity"));
        startActivity(intent);
    }

    private DialogFactory.DialogBuilder buildOpenSettingsAction(String text) {
        return DialogFactory.DialogBuilder.newButton()
            .setText(text)
            .setAction(this::openVerifyAppsSettings)
            .build();
    }

    private void showEnableFailedDialog() {
        String title = Localization.getString(R.string.core_launch_gmsHarmfulAppsEnableVerifyAppsFailedTitle);
        String message = Localization.getString(R.string.core_launch_gmsHarmfulAppsEnableVerifyAppsFailedMessage);

        showDialog(DialogFactory.create()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buildCloseDialog())
            .build());
    }


    /**
     * Offers close, which goes through continueAfterCheck, and a second button that opens the
     * Verify Apps settings without ending the step.
     */
    @Override
    public void showUntrustedApps() {
        String title = Localization.getString(R.string.core_launch_gmsHarmfulAppsDetectedTitle);
        String message = Localization.getString(R.string.core_launch_gmsHarmfulAppsDetectedMessage);
        String action = Localization.getString(R.string.core_launch_gmsHarmfulAppsDetectedAction);

        showDialog(DialogFactory.create()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buildCloseDialog())
            .setNegativeButton(buildOpenSettingsAction(action))
            .build());
    }

    /**
     * Offers close, or a request to enable Verify Apps. That request goes through
     * checkVerifyAppsEnabled and, on success, reruns the check.
     */
    @Override
    public void showCheckFailed() {
        String title = Localization.getString(R.string.core_launch_gmsHarmfulAppsEnableVerifyAppsTitle);
        String message = Localization.getString(R.string.core_launch_gmsHarmfulAppsEnableVerifyAppsMessage);
        String action = Localization.getString(R.string.core_launch_gmsHarmfulAppsEnableVerifyAppsAction);

        showDialog(DialogFactory.create()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buildCloseDialog())
            .setNegativeButton(buildEnableVerifyAppsDialog(action))
            .build());
    }

    @Override
    public void showError(CoreError error) {
        String title = Localization.getString(R.string.core_launch_gmsHarmfulAppsVerifyAppsFailedTitle);
        String message = Localization.getString(R.string.core_launch_gmsHarmfulAppsVerifyAppsFailedMessage);

        showDialog(DialogFactory.create()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buildCloseDialog())
            .setErrorIdentifier(error.getIdentifier())
            .build());
    }

    /**
     * A passing check skips any dialog and ends with success, whatever the config's blocking flag.
     */
    @Override
    public void showNoUntrustedApps() {
        finishWithSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Throws NullPointerException if the activity was started without extras, instead of
        // failing later on config.
        Objects.requireNonNull(extras);
        config = (HarmfulAppsLaunchStep.Config) extras.get("verify_apps_config");
        verifyAppsPresenter = PresenterFactory.signatureCheckPresenter();
        // Attached before start so that results from the first run reach this view.
        verifyAppsPresenter.attach(this);
        verifyAppsPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // Detaching and clearing the field lets late SafetyNet callbacks find presenter null and
        // return, instead of restarting a detached presenter.
        if (verifyAppsPresenter != null) {
            verifyAppsPresenter.detach();
            verifyAppsPresenter = null;
        }
        super.onDestroy();
    }

    // Disables the back button.
    @Override
    public void onBackPressed() {

    }
}
