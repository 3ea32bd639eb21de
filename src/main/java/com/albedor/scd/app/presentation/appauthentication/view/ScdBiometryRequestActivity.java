/*
 * Screen asking the user whether to turn on biometric app authentication. It is the AuthView for
 * an AppAuthPresenter, which it creates and attaches in onCreate and detaches in onDestroy. The
 * ReplacementConfig reported through onReplacementChecked is stored and later passed back through
 * its replacement(). Enabling first calls requestEnableAppAuth, and a successful biometric prompt
 * then calls enableAppAuth, which ends in onReplacementEnabled (finish) or onReplacementFailed
 * (error shown). Skip disables app authentication before closing, while cancel only closes.
 */
package com.albedor.scd.app.presentation.appauthentication.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ErrorBinding;
import com.albedor.scd.app.auth.prompt.AppAuthPresenter;
import com.albedor.scd.app.auth.prompt.AuthView;
import com.albedor.scd.app.auth.prompt.factory.AuthPresenterFactory;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig.ReplacementConfig;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptBuilder;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptDialog;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity which allows the user to enable app authentication with biometry.
 */
public class ScdBiometryRequestActivity extends AppCompatActivity implements AuthView {
    /**
     * Request code for the security settings screen started from the "biometrics not set" dialog.
     */
    private static final int BIOMETRIC_REQUEST_SET_CODE = 10013;
    private final Logger log = LoggerFactory.getLogger(getClass());

    private AppAuthPresenter presenter;
    /**
     * Holds the last ReplacementConfig from onReplacementChecked. Both the enable click and a
     * successful prompt read its replacement(), so they depend on that callback having arrived
     * first.
     */
    private ReplacementConfig state;
    private ErrorBinding binding;
    private ErrorHandler errorDispatcher;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScdBiometryRequestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_biometry_request);
        errorDispatcher = ErrorHandler.create(this);

        presenter = AuthPresenterFactory.create();
        // Paired with detach in onDestroy so the presenter drops this view when the activity is
        // destroyed.
        presenter.attach(this);

        // The tertiary button enables biometry, the main button cancels and the secondary button
        // skips.
        binding.tertiaryButton.setOnClickListener(this::onEnableClicked);
        binding.button.setOnClickListener(this::onCancelClicked);
        binding.secondaryButton.setOnClickListener(this::onSkipClicked);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showSetBiometrics() {
        // Tells the user that no biometrics are enrolled and offers to open the system security
        // settings.
        showBiometricsNotSetDialog(R.string.auth_appAccessSettings_biometricsNotSetTitle,
                                   R.string.auth_appAccessSettings_biometricsNotSetDescription);
    }

    @Override
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBiometricPrompt() {
        // The prompt has a cancel negative button. Success enables app auth with the stored
        // replacement. Any error, including the user pressing cancel, is only logged and leaves
        // this screen open.
        BiometricPromptDialog.show(this,
                                   BiometricPromptDialog.promptInfoBuilder()
                                                        .setTitle(getString(
                                                              R.string.auth_appAccessSettings_biometricPromptTitle))
                                                        .setNegativeButtonText(getString(R.string.general_action_cancel))
                                                        .build(),
                                   BiometricPromptBuilder.create(this)
                                                         .onSuccess(this::onAuthenticationSucceeded)
                                                         .onError(this::onAuthenticationError)
                                                         .build());
    }

    @Override
    public void onReplacementChecked(ReplacementConfig replacementConfig) {
        state = replacementConfig;
    }

    @Override
    public void onReplacementEnabled() {
        hideProgress();
        finish();
    }

    @Override
    public void onReplacementFailed(CoreException exception) {
        hideProgress();
        // The screen stays open after the failure is handed to the shared error handler, so the
        // user can try again.
        errorDispatcher.handle(exception);
    }

    private void onEnableClicked(View v) {
        enableBiometry();
    }

    private void enableBiometry() {
        // Only requests enablement. The direct enableAppAuth call is made from
        // onAuthenticationSucceeded.
        presenter.requestEnableAppAuth(state.replacement());
    }

    private void onCancelClicked(View v) {
        this.finishActivity();
    }

    /**
     * Skipping is an explicit choice: it disables app auth rather than leaving the setting
     * unchanged as cancel does.
     */
    private void onSkipClicked(View v) {
        onConfirm();
    }

    private void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        presenter.enableAppAuth(state.replacement());
    }

    private void onAuthenticationError(int errorCode, CharSequence errString) {
        log.debug("Biometric authentication failed, so don't enable.");
    }

    private void openSecuritySettings(DialogInterface dialogInterface, int i) {
        // Opens the system security settings for a result under BIOMETRIC_REQUEST_SET_CODE, then
        // dismisses the dialog.
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivityForResult(intent, BIOMETRIC_REQUEST_SET_CODE);
        dialogInterface.dismiss();
    }

    private void showBiometricsNotSetDialog(int title, int message) {
        // The close button only dismisses the dialog and leaves the activity as it is.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                                                              R.style.Tpmw_AlertDialogTheme);
        builder.setTitle(title)
               .setMessage(message)
               .setPositiveButton(R.string.general_action_ok, (d, r) -> openSecuritySettings(d, r))
               .setNegativeButton(R.string.general_action_close, (d, r) -> d.dismiss())
               .show();
    }

    private void hideProgress() {
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    private void finishActivity() {
        finish();
    }

    private void onConfirm() {
        presenter.disableAppAuth();
        finish();
    }
}
