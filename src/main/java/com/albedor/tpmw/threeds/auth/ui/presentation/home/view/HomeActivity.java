/*
 * Runs the home screen, which shows one of two layouts based on ServiceNameView callbacks from a
 * ServiceNamePresenter. The registered layout shows the service name, and the not-registered
 * layout offers a QR scan. onCreate inflates the binding, attaches the presenter and wires the
 * buttons. onResume then asks the presenter for the service name, so the layout is refreshed each
 * time the user comes back from the screens started here. Offline QR authentication controls
 * appear only when the ThreeDsAuthUi config supports them. Presenter errors go through
 * ErrorHandler and then fall back to the not-registered layout.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.databinding.HomeBinding;
import com.albedor.tpmw.threeds.auth.ui.feature.servicename.ServiceNamePresenter;
import com.albedor.tpmw.threeds.auth.ui.feature.servicename.ServiceNameView;
import com.albedor.tpmw.threeds.auth.ui.feature.servicename.factory.ServiceNamePresenterFactory;
import com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view.CardRegistrationQrScanActivity;
import com.albedor.tpmw.threeds.auth.ui.presentation.offlineauthscanner.view.OfflineAuthQrScannerActivity;
import com.albedor.tpmw.threeds.auth.ui.presentation.settings.view.SettingsActivity;

public class HomeActivity extends AppCompatActivity implements ServiceNameView {

    private HomeBinding binding;

    private ServiceNamePresenter presenter;

    /**
     * Used as the handler for errors that ErrorHandler does not otherwise handle. The error's
     * identifier is formatted into the title so the user can see which error occurred, and the
     * body is a fixed message.
     */
    private void onRegistrationError(ErrorView errorView, CoreException coreError) {
        String identifier = coreError.getIdentifier();
        errorView.topMessage().showErrorWithText(
                errorView.getFormattedString(R.string.threeDS_cardRegistration_statusErrorTitle, identifier),
                errorView.getString(R.string.threeDS_cardRegistration_statusErrorMessage)
        );
    }

    /**
     * Both the not-registered scan button and the registered add-card button open the same
     * card-registration scanner through openCardRegistration.
     */
    private void onAddCardClicked(View v) {
        openCardRegistration();
    }

    private void onRetryClicked(View v) {
        openCardRegistration();
    }

    private void onSettingsClicked(View v) {
        startActivity(SettingsActivity.createIntent(this));
    }

    private void onOfflineAuthClicked(View v) {
        startActivity(OfflineAuthQrScannerActivity.createIntent(this));
    }

    private void openCardRegistration() {
        startActivity(CardRegistrationQrScanActivity.createIntent(this));
    }

    private void bindClickListeners() {
        binding.notRegisteredLayout.scanQrCodeBtn.setOnClickListener(this::onAddCardClicked);
        binding.registeredLayout.registeredAddCardButton.setOnClickListener(this::onRetryClicked);
    }

    private void bindSettingsListener() {
        binding.homeHelpButton.setOnClickListener(this::onSettingsClicked);
    }

    /**
     * Makes the offline heading, separator, message and scan link visible. The link gets its click
     * listener only here, so the offline scanner can be opened only when onCreate found offline QR
     * support enabled.
     */
    private void showOfflineAuthOptions() {
        binding.registeredLayout.registeredOfflineHeadingText.setVisibility(View.VISIBLE);
        binding.registeredLayout.registeredSeparator.setVisibility(View.VISIBLE);
        binding.registeredLayout.registeredOfflineMessageText.setVisibility(View.VISIBLE);
        binding.registeredLayout.scanQrCodeText.setVisibility(View.VISIBLE);
        binding.registeredLayout.scanQrCodeText.setOnClickListener(this::onOfflineAuthClicked);
    }

    @Override
    public void showServiceName(String serviceName) {
        // Hides the not-registered layout before showing the registered one, so exactly one of the
        // two is visible.
        binding.notRegisteredLayout.getRoot().setVisibility(View.GONE);
        binding.registeredLayout.getRoot().setVisibility(View.VISIBLE);
        binding.serviceNameText.setText(serviceName);
    }

    @Override
    public void showServiceNameUnavailable() {
        binding.registeredLayout.getRoot().setVisibility(View.GONE);
        binding.notRegisteredLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showServiceNameError(CoreException error) {
        // Errors that ErrorHandler does not otherwise handle are shown as a top message by
        // onRegistrationError.
        ErrorHandler.copyBuilder()
                .setUnknownErrorHandler(this::onRegistrationError)
                .build(this)
                .handle(error);
        // After the message is shown, the screen falls back to the not-registered layout, so the
        // scan button is available for another try.
        showServiceNameUnavailable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        presenter = ServiceNamePresenterFactory.createServiceNamePresenter();
        presenter.attach(this);

        bindClickListeners();
        bindSettingsListener();
        // Offline support is checked only once, at creation. A config change takes effect only
        // when the activity is created again.
        if (ThreeDsAuthUi.getConfig().isOfflineQrCodeSupported()) {
            showOfflineAuthOptions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that was attached in onCreate.
        presenter.detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate. The service name is
        // therefore reloaded each time the screen returns to the foreground.
        presenter.loadServiceName();
    }
}
