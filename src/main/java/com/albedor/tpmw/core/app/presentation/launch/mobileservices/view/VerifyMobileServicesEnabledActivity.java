/*
 * Runs the mobile-services check as a screen that reports back through its result: RESULT_OK once
 * services are enabled, RESULT_CANCELED on every error path. onCreate reads the config extra,
 * builds a presenter from it and attaches this activity as its listener. onResume then asks for a
 * check, and the presenter answers through one of the five listener callbacks. Resolvable problems
 * show the service library's own error dialog, and unresolvable ones show a localized alert whose
 * only button closes. The availability singletons are fetched in onCreate and must be set before
 * any callback builds a dialog.
 */
package com.albedor.tpmw.core.app.presentation.launch.mobileservices.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.launch.mobileservices.launchstep.VerifyMobileServicesEnabledLaunchStep;
import com.albedor.tpmw.core.app.presentation.mobileservices.MobileServicesCheck;
import com.albedor.tpmw.core.app.presentation.mobileservices.MobileServicesListener;
import com.albedor.tpmw.core.app.presentation.mobileservices.factory.MobileServicesCheckFactory;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class VerifyMobileServicesEnabledActivity extends Activity implements MobileServicesListener {

    /**
     * Set in onCreate. check runs on every resume, so coming back to this screen, for example from
     * a resolution screen, triggers a fresh check.
     */
    private MobileServicesCheck presenter;
    private HuaweiApiAvailability huaweiApiAvailability;
    private GoogleApiAvailability googleApiAvailability;

    /**
     * Shared end of all failure paths: the caller sees RESULT_CANCELED.
     */
    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onGoogleCloseClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        finishWithCancel();
    }

    private void onGoogleErrorDismissed(DialogInterface dialogInterface) {
        finishWithCancel();
    }

    private void onHuaweiErrorCancelled(final DialogInterface dialogInterface) {
        finishWithCancel();
    }

    private void onGoogleDialogCancelled(final DialogInterface dialogInterface) {
        finishWithCancel();
    }

    private void onHuaweiErrorDismissed(final DialogInterface dialogInterface) {
        finishWithCancel();
    }

    private void onHuaweiCloseClicked(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        finishWithCancel();
    }

    @Override
    public void onServicesEnabled() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onHmsUnresolvable(int resultCode) {
        // Unresolvable Huawei error: the message embeds the library's text for resultCode, and
        // both the close button and cancelling finish as cancelled.
        new AlertDialog.Builder(this, R.style.Tpmw_AlertDialogTheme)
                .setTitle(Localization.getString(R.string.general_error_huaweiMobileServicesTitle))
                .setMessage(Localization.getFormattedString(R.string.general_error_huaweiMobileServicesDescription,
                        huaweiApiAvailability.getErrorString(resultCode)))
                .setPositiveButton(Localization.getString(R.string.general_action_closeApp), this::onHuaweiCloseClicked)
                .setOnCancelListener(this::onHuaweiErrorCancelled)
                .show();
    }

    @Override
    public void onGmsUnresolvable(final int status) {
        new AlertDialog.Builder(this, R.style.Tpmw_AlertDialogTheme)
                .setTitle(Localization.getString(R.string.general_error_googleMobileServicesTitle))
                .setMessage(Localization.getFormattedString(R.string.general_error_googleMobileServicesDescription,
                        googleApiAvailability.getErrorString(status)))
                .setPositiveButton(Localization.getString(R.string.general_action_closeApp), this::onGoogleCloseClicked)
                .setOnCancelListener(this::onGoogleErrorDismissed)
                .show();
    }

    @Override
    public void onHmsResolvable(int resultCode) {
        // Request code 1000 is not read back in this class; the retry comes from the check in
        // onResume once this screen is shown again.
        final Dialog errorDialog = huaweiApiAvailability.getErrorDialog(this, resultCode, 1000, this::onHuaweiErrorDismissed);
        errorDialog.show();
    }

    @Override
    public void onGmsResolvable(int status) {
        final Dialog errorDialog = googleApiAvailability.getErrorDialog(this, status, 1000, this::onGoogleDialogCancelled);
        // getErrorDialog returns null when the status has no resolution dialog, so the plain
        // unresolvable alert is shown instead.
        if (errorDialog != null) {
            errorDialog.show();
        } else {
            onGmsUnresolvable(status);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        huaweiApiAvailability = HuaweiApiAvailability.getInstance();
        googleApiAvailability = GoogleApiAvailability.getInstance();
        final VerifyMobileServicesEnabledLaunchStep.Config config = getIntent().getParcelableExtra("config");
        presenter = MobileServicesCheckFactory.create(config);
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never created.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.check();
    }
}
