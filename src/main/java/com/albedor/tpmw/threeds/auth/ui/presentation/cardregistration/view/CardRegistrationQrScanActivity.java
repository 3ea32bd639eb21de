/*
 * Scans a registration QR code with QrScannerController and sends each decoded text to the
 * presenter's onCodeChanged. The presenter's verdict comes back through showResult. A valid code
 * is submitted at once, while an invalid one stops the camera and shows a dialog whose dismissal
 * starts scanning again. The camera runs between onResume and onPause, and the camera permission
 * result is forwarded to the controller. A manual-entry button replaces this screen with
 * CardRegistrationManualCodeActivity. An FAQ link appears only when the registration config
 * supplies a launcher.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.google.common.base.Optional;
import com.google.zxing.BarcodeFormat;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.databinding.CardRegistrationQrScanBinding;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.config.CardRegistrationConfig;
import com.albedor.tpmw.threeds.auth.ui.feature.cardregistration.factory.RegistrationFactory;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity for a pairing scenario. It is used to scan a qr code in order to register a new device.
 */
public class CardRegistrationQrScanActivity extends BaseCardRegistrationActivity {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Created in onCreate. It owns the camera view and asks for the camera permission when it is
     * missing.
     */
    private QrScannerController scanner;

    /**
     * Read once in onCreate. Only its FAQ launcher is used, by setupPairingButton.
     */
    private CardRegistrationConfig registrationConfig;
    private CardRegistrationQrScanBinding binding;

    /**
     * Creates an intent to open this activity.
     *
     * @param context an activity context.
     * @return an intent to start the activity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CardRegistrationQrScanActivity.class);
    }

    @Override
    public void showProgress() {
        binding.progressOverlay.show();
    }

    @Override
    public void showError(CoreException exception) {
        hideProgress();

        ErrorHandler.copyBuilder()
            .setUnknownErrorHandler(new RegistrationErrorAction())
            .build(CardRegistrationQrScanActivity.this)
            .handle(exception);
        // Another code can be scanned now; a paused screen starts scanning again in onResume.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            scanner.startScanning();
        }
    }

    @Override
    public void showLoading() {
        hideProgress();
        // Finishing after a successful submission ends the scan flow. The camera is then stopped
        // by onPause.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registrationConfig = RegistrationFactory.getRegistrationView();

        binding = CardRegistrationQrScanBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupToolbar();
        setupManualButton();
        setupPairingButton();
        // Only QR_CODE results reach onCodeScanned. The controller drops results in other formats
        // and restarts scanning by itself.
        scanner = QrScannerController.createAndAttach(
            binding.scannerContentFrame, Collections.singletonList(BarcodeFormat.QR_CODE),
            (format, code) -> onCodeScanned(format, code)
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopScanning also cancels any delayed restart pending inside the controller, so the
        // camera is not reopened while the screen is paused.
        scanner.stopScanning();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // camera permission request issued by QrScannerController
            case 1111:
                scanner.onPermissionResult(permissions, grantResults);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including after the permission dialog closes. startScanning does
        // nothing until the permission is granted.
        scanner.startScanning();
    }

    @Override
    public void showResult(String code, boolean isValid) {
        logger.debug("Registration code isValid: {}", isValid);

        // A valid code goes straight to submitCode, with no confirmation step.
        if (isValid) {
            getPresenter().submitCode(code);
        } else {
            // The camera is stopped before the dialog so no further results arrive while it is
            // open.
            scanner.stopScanning();
            showInvalidCodeDialog();
        }
    }

    private void hideProgress() {
        binding.progressOverlay.hide();
    }

    private void onCodeScanned(BarcodeFormat format, String code) {
        getPresenter().onCodeChanged(code);
    }

    private void onPairingClicked(Optional faqLauncher, View v) {
        // Only reached when setupPairingButton found the Optional present, so get() has a value.
        // That value is cast to FaqLauncher.
        startActivity(((CardRegistrationConfig.FaqLauncher) faqLauncher.get()).createIntent(this));
    }

    private void openManualEntry(View v) {
        startActivity(CardRegistrationManualCodeActivity.createIntent(this));
        // This screen finishes, so going back from manual entry does not return to the scanner.
        finish();
    }

    private void onInvalidDismissed(DialogInterface dialog) {
        // Every way of closing the dialog leads here, including the OK button, since that button
        // dismisses the dialog. Each one restarts scanning.
        scanner.startScanning();
    }

    private void setupPairingButton() {
        Optional faqLauncher = registrationConfig.getFaq();

        if (faqLauncher.isPresent()) {
            binding.faqSection.setVisibility(View.VISIBLE);
            binding.faqLink.setOnClickListener(v -> onPairingClicked(faqLauncher, v));
        } else {
            binding.faqSection.setVisibility(View.GONE);
        }
    }

    private void setupManualButton() {
        binding.manualCodeEntryButton.setOnClickListener(v -> openManualEntry(v));
    }

    private void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.threeDS_scan_pairServiceTitle);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.tpmw_ic_close);
        }
    }

    private void showInvalidCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Tpmw_AlertDialogTheme);
        builder.setTitle(R.string.threeDS_scan_invalidQRCodeTitle)
            .setMessage(R.string.threeDS_scan_invalidQRCodeDescription)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
            .setOnDismissListener(dialog -> onInvalidDismissed(dialog))
            .show();
    }
}
