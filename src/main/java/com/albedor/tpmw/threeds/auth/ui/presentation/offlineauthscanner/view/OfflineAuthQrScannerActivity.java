/*
 * Scans QR codes for offline authentication and passes each decoded text to a challenge presenter.
 * A QrScannerController, attached to the scanner frame and limited to QR_CODE, delivers results to
 * onQrCodeScanned. Scanning starts in onResume and stops in onPause. The presenter answers through
 * ChallengeView: showLoading shows a progress overlay, hideLoading closes the screen, and
 * showError shows a message and restarts scanning. Permission results with request code 1111 are
 * forwarded to the scanner.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.offlineauthscanner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.databinding.OfflineAuthQrScanBinding;
import com.albedor.tpmw.threeds.auth.ui.feature.challenge.ChallengePresenterBase;
import com.albedor.tpmw.threeds.auth.ui.feature.challenge.ChallengeView;
import com.albedor.tpmw.threeds.auth.ui.feature.challenge.factory.ChallengePresenterFactory;
import com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view.QrScannerController;

import java.util.Collections;

public class OfflineAuthQrScannerActivity extends AppCompatActivity implements ChallengeView {

    private OfflineAuthQrScanBinding binding;
    private ChallengePresenterBase presenter;
    private QrScannerController qrScanner;

    public static Intent createIntent(Context context) {
        return new Intent(context, OfflineAuthQrScannerActivity.class);
    }

    /**
     * Used as the handler for errors that ErrorHandler does not otherwise handle. The title is
     * fixed, and the error identifier is placed into the description, so each rejected scan shows
     * which error was reported.
     */
    private void showInvalidQrCodeError(ErrorView errorView, CoreException coreError) {
        String identifier = coreError.getIdentifier();
        errorView.topMessage().showErrorWithText(getString(R.string.threeDS_offlineAuth_invalidQrCodeAlertTitle),
                getString(R.string.threeDS_offlineAuth_invalidQrCodeAlertDescription, identifier));
    }

    private void hideProgress() {
        binding.progressOverlay.hide();
    }

    /**
     * The format argument is ignored because the scanner was created with QR_CODE as its only
     * format. The raw text goes straight to the presenter.
     */
    private void onQrCodeScanned(com.google.zxing.BarcodeFormat codeFormat, String scannedText) {
        presenter.submitCode(scannedText);
    }

    private void setupToolbar() {
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.threeDS_offlineAuth_screenTitle);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, which onSupportNavigateUp handles by finishing.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showError(CoreException error) {
        // Removes the overlay that showLoading put up before the error message is shown.
        hideProgress();
        ErrorHandler.copyBuilder()
                .setUnknownErrorHandler(this::showInvalidQrCodeError)
                .build(this)
                .handle(error);
        // Another code can be scanned now; a paused screen starts scanning again in onResume.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            qrScanner.startScanning();
        }
    }

    @Override
    public void showLoading() {
        binding.progressOverlay.show();
    }

    @Override
    public void hideLoading() {
        // The end of loading is treated as the end of this screen's flow, so the overlay is
        // removed and the activity closes.
        hideProgress();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OfflineAuthQrScanBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        presenter = ChallengePresenterFactory.createChallengePresenter();
        presenter.attach(this);

        setupToolbar();

        // Passing a single-element list containing QR_CODE means no other barcode type is reported
        // to the callback.
        qrScanner = QrScannerController.createAndAttach(
                binding.scannerContentFrame,
                Collections.singletonList(com.google.zxing.BarcodeFormat.QR_CODE),
                (codeFormat, codeValue) -> onQrCodeScanned(codeFormat, codeValue)
        );
    }

    @Override
    public void onDestroy() {
        // Releases the presenter that was attached in onCreate.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scanner whenever the screen leaves the foreground. onResume starts it again.
        qrScanner.stopScanning();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permission request code used by the QR scanner
        if (requestCode == 1111) {
            // Only this request code reaches the scanner. Any other code is handled by the
            // superclass call alone.
            qrScanner.onPermissionResult(permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts scanning on every resume, including the first one after onCreate. This pairs with
        // the stop in onPause.
        qrScanner.startScanning();
    }
}
