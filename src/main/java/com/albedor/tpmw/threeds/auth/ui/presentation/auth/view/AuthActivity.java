/*
 * Runs the challenge authorization screen. onCreate builds a presenter from AuthPresenterFactory
 * and attaches the inner AuthViewImpl to it. Each onResume calls restartAuth, and onDestroy
 * detaches the presenter and drops it. The presenter drives the UI through AuthViewImpl, which
 * fills the text fields, card logo, key-value list and up to three action buttons from AuthData.
 * Tapping a button marks it busy, disables the other two, and either asks for a PIN in a
 * bottom-sheet dialog or passes the action straight to the presenter. Biometric prompts hand the
 * unlocked Signature back to the presenter, and the screen ends with RESULT_OK and removal of its
 * task.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.auth.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptBuilder;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptDialog;
import com.albedor.tpmw.core.app.presentation.dialog.PinEntryDialog;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.app.presentation.pin.config.PinEntryBottomSheetConfig;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.albedor.tpmw.core.app.presentation.util.WindowInsetsUtils;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeResponse;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.databinding.AuthActivityBinding;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.AuthData;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.AuthPresenter;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.AuthView;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.factory.AuthPresenterFactory;

import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity for a challenge scenario. It is used to authorize challenges.
 */
public final class AuthActivity extends AppCompatActivity {

    /**
     * Intent extra key that showServiceName reads back. If the extra is absent it reads as false,
     * so the service name stays hidden.
     */
    private static final String SHOW_SERVICE_NAME_EXTRA = "SHOW_SERVICE_NAME";

    private final Logger logger = LoggerFactory.getLogger(AuthActivity.class);

    private AuthActivityBinding binding;
    /**
     * Set in onCreate and nulled in onDestroy. AuthViewImpl callbacks reach the presenter only
     * through this field.
     */
    private AuthPresenter presenter;
    /**
     * Holds the most recent dialog built by showPinDialog, so onPinConfirmed and onPinCancelled
     * can dismiss it. It stays null until an action that needs a PIN is tapped.
     */
    private PinEntryDialog pinDialog;
    /**
     * Set only by showKeyValue and never cleared. After one such error, every later back press
     * finishes with RESULT_OK.
     */
    private boolean resultOk = false;

    /**
     * Creates an intent to open this activity.
     *
     * @param contextFrom an activity context.
     * @param showServiceNameExtra extra to append to intent
     * @return an intent to start the activity.
     */
    public static Intent createIntent(Context contextFrom, boolean showServiceNameExtra) {
        Intent intent = new Intent(contextFrom, AuthActivity.class);
        // NEW_TASK lets callers start the screen from a context that is not an activity. close()
        // and onBackPressed then end it with finishAndRemoveTask, so the task is removed along
        // with the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHOW_SERVICE_NAME_EXTRA, showServiceNameExtra);

        return intent;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so while resultOk is false a back press has no
        // effect at all.
        if (resultOk) {
            // Back navigation only closes the screen once an error has been shown
            setResult(RESULT_OK);
            finishAndRemoveTask();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AuthActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootView());
        WindowInsetsUtils.applyStatusBarPadding(binding.container);

        // Create authenticator presenter
        presenter = AuthPresenterFactory.createAuthPresenter();
        // The view is attached here, before onResume, so the presenter already has a view when
        // restartAuth first runs.
        presenter.attach(new AuthViewImpl());
    }

    @Override
    protected void onDestroy() {
        // Once the next line runs, presenter is null, so no AuthViewImpl path that calls it may
        // run after destruction.
        presenter.detach();
        presenter = null;

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only the first, so the challenge is requested again whenever
        // the screen returns to the foreground.
        presenter.restartAuth();
    }

    /**
     * Turns presenter callbacks into UI changes. As an inner class it reads the activity's
     * binding, presenter, pinDialog and resultOk fields directly.
     */
    private class AuthViewImpl implements AuthView {

        @Override
        public void showAuthData(AuthData data) {
            // The content and actions appear, and the progress bar goes away, only once data
            // arrives.
            binding.keyValueItems.setVisibility(View.VISIBLE);
            binding.actions.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);

            // setTextOrHide hides a view whose value is null or empty. Here authTitle shows the
            // SDK version and authDescription shows the device reference.
            setTextOrHide(binding.authTitle, data.getSdkVersion());
            setTextOrHide(binding.authDescription, data.getDeviceReference());

            String title = data.getTransactionId();
            // The transaction id goes into the serviceName field only when the launching intent
            // asked for it.
            showServiceName(title);

            showCardLogo(data.getCardScheme());

            binding.keyValueItems.setItems(data.getKeyValues());
            // Each button is bound to one ChallengeResponse, and a null response hides its button.
            // So a challenge can show one, two or three actions.
            bindActionButton(data.getSigningKey(), binding.positiveButton);
            bindActionButton(data.getPrimarySignature(), binding.neutralButton);
            bindActionButton(data.getSecondarySignature(), binding.negativeButton);
        }

        @Override
        public void showKeyValue(CoreException e) {
            // resultOk is flagged first, so back navigation closes the screen from now on.
            resultOk = true;
            // This restores any buttons that onActionClicked left disabled or loading, so the user
            // can act again.
            enableAllButtons();
            // Errors the shared ErrorHandler does not otherwise handle fall back to
            // showAuthorizationError.
            ErrorHandler.copyBuilder()
                .setUnknownErrorHandler((handler, exception) -> showAuthorizationError(handler, exception))
                .build(AuthActivity.this)
                .handle(e);
        }

        @Override
        public void onVerified(String description, Signature signature) {
            // Prompt with enrolment titles. The Signature travels with the prompt, and
            // onBiometricSuccess reads it back from the result's crypto object.
            BiometricPrompt.PromptInfo promptInfo = BiometricPromptDialog.promptInfoBuilder()
                .setTitle(getString(R.string.threeDS_enroll_biometric_title))
                .setSubtitle(getString(R.string.threeDS_enroll_biometric_subtitle))
                .setDescription(description)
                .setNegativeButtonText(getString(R.string.general_action_cancel))
                .build();

            showBiometricPrompt(promptInfo, signature);
        }

        @Override
        public void onSigned(String description, Signature signature) {
            // Same flow as onVerified. Only the title and subtitle strings differ, here the
            // authorization ones.
            BiometricPrompt.PromptInfo promptInfo = BiometricPromptDialog.promptInfoBuilder()
                .setTitle(getString(R.string.threeDS_auth_biometric_title))
                .setSubtitle(getString(R.string.threeDS_auth_biometric_subtitle))
                .setDescription(description)
                .setNegativeButtonText(getString(R.string.general_action_cancel))
                .build();

            showBiometricPrompt(promptInfo, signature);
        }

        @Override
        public void showError(String message) {
            // This path does not set resultOk. The Close button is the exit it offers, and it
            // calls close().
            enableAllButtons();
            AlertDialog.Builder builder = new AlertDialog.Builder(AuthActivity.this);

            builder.setTitle(message)
                .setMessage(R.string.threeDS_offlineAuth_alertDescription)
                .setPositiveButton(R.string.general_action_close, this::onOfflineDismissed)
                .show();
        }

        @Override
        public void close() {
            // Both exits this class triggers, close() and onBackPressed, report RESULT_OK, so the
            // result code does not carry the outcome.
            setResult(RESULT_OK);
            finishAndRemoveTask();
        }

        private void showAuthorizationError(ErrorView handler, CoreException error) {
            String code = error.getIdentifier();
            // The error identifier fills the placeholder in errorMessage. For example, an
            // identifier of E42 yields the message text with E42 inserted, under the fixed
            // errorTitle.
            handler.topMessage().showErrorWithText(
                getString(R.string.threeDS_authorization_errorTitle),
                getString(R.string.threeDS_authorization_errorMessage, code)
            );
        }

        private void bindActionButton(ChallengeResponse action, ProgressButton button) {
            // The null branch clears the text and the listener, so a hidden button cannot fire an
            // action left over from earlier data.
            if (action != null) {
                button.setText(action.getValue());
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(
                    v -> onActionClicked(button, action, v)
                );
            } else {
                button.setText(null);
                button.setVisibility(View.GONE);
                button.setOnClickListener(null);
            }
        }

        private void showCardLogo(AuthData.CardScheme cardScheme) {
            Drawable cardLogo = null;

            // The constant is compared first, so a null scheme simply matches neither branch. Null
            // or any other scheme leaves the logo hidden.
            if (AuthData.CardScheme.MASTERCARD.equals(cardScheme)) {
                cardLogo = ContextCompat.getDrawable(AuthActivity.this, R.drawable.ic_logo_mastercard);
            } else if (AuthData.CardScheme.VISA.equals(cardScheme)) {
                cardLogo = ContextCompat.getDrawable(AuthActivity.this, R.drawable.ic_logo_visa);
            }

            binding.schemeLogo.setImageDrawable(cardLogo);
            binding.schemeLogo.setVisibility(cardLogo != null ? View.VISIBLE : View.GONE);
        }

        private void setTextOrHide(TextView textView, String text) {
            // isNotEmpty is false for both null and the empty string. Both cases hide the view and
            // clear any stale text.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
                textView.setText(null);
            }
        }

        private void showServiceName(String transactionId) {
            boolean showServiceNameExtra = getIntent().getBooleanExtra(SHOW_SERVICE_NAME_EXTRA, false);

            // A false flag hides the field, and so does a null id. A non-null but empty id is also
            // hidden, by setTextOrHide.
            if (!showServiceNameExtra || transactionId == null) {
                setTextOrHide(binding.serviceName, null);
            } else {
                setTextOrHide(binding.serviceName, transactionId);
            }
        }

        private void showBiometricPrompt(BiometricPrompt.PromptInfo promptInfo, Signature signature) {
            // Both success and error from the prompt are routed back into this view, which then
            // calls the presenter.
            BiometricPromptBuilder callback = BiometricPromptBuilder.create(AuthActivity.this)
                .onSuccess(result -> onBiometricSuccess(result))
                .onError((errorCode, errString) -> onBiometricError(errorCode, errString))
                .build();

            BiometricPromptDialog.show(AuthActivity.this, promptInfo, signature, callback);
        }

        private void onBiometricSuccess(BiometricPrompt.AuthenticationResult result) {
            BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();

            // Without a crypto object there is no unlocked Signature to verify, so the presenter
            // is asked to prepareAuth again instead.
            if (cryptoObject != null) {
                presenter.verifySignature(cryptoObject.getSignature());
            } else {
                logger.debug("Signature not available. Cannot proceed with auth.");
                presenter.prepareAuth();
            }
        }

        private void onBiometricError(int errorCode, CharSequence errString) {
            // ERROR_CANCELED is only logged and leaves the presenter alone. Every other code,
            // including the negative cancel button and lockouts, makes the presenter prepareAuth.
            if (errorCode == BiometricPrompt.ERROR_CANCELED) {
                logger.debug("Closing biometric prompt without cancelling the biometric auth.");
            } else {
                presenter.prepareAuth();
            }
        }

        private void onActionClicked(ProgressButton button, ChallengeResponse action, View view) {
            // The tapped button stays enabled and shows loading while the other two are disabled
            // and stopped, so only one action is in flight at a time. enableAllButtons undoes
            // this.
            resetButton(button);

            if (binding.positiveButton != button) {
                lockButton(binding.positiveButton);
            }
            if (binding.neutralButton != button) {
                lockButton(binding.neutralButton);
            }
            if (binding.negativeButton != button) {
                lockButton(binding.negativeButton);
            }

            // Submitted actions need a PIN first. submitAction runs only after the user confirms
            // the dialog, while cancelling it re-enables every button.
            if (action.isSubmitted()) {
                showPinDialog(pin -> submitAction(action, pin));
            } else {
                presenter.showChallenge(action);
            }
        }

        /**
         * Being enabled and loading at once marks the tapped button as the one currently being
         * processed.
         */
        private void resetButton(ProgressButton button) {
            button.setEnabled(true);
            button.startLoading();
        }

        private void lockButton(ProgressButton button) {
            button.setEnabled(false);
            button.stopLoading();
        }

        private void unlockButton(ProgressButton button) {
            button.setEnabled(true);
            button.stopLoading();
        }

        /**
         * Called by showKeyValue, showError and onPinCancelled. It returns all three buttons to
         * the enabled, non-loading state.
         */
        private void enableAllButtons() {
            unlockButton(binding.positiveButton);
            unlockButton(binding.neutralButton);
            unlockButton(binding.negativeButton);
        }

        private void submitAction(ChallengeResponse action, String pin) {
            // The PIN goes to the presenter together with the action it confirms.
            presenter.showChallengeWithMessage(action, pin);
        }

        private void onOfflineDismissed(DialogInterface dialog, int which) {
            close();
        }

        private void showPinDialog(final PinEntryDialog.SubmitListener listener) {

            // The PIN constraints come from the global ThreeDsAuthUi config through
            // setConstraints, not from this screen.
            PinEntryBottomSheetConfig config = ThreeDsAuthUi.getConfig().getPinEntryBottomSheetConfig();

            // Each call builds a new dialog and overwrites pinDialog, so the callbacks below
            // always dismiss the latest one.
            pinDialog = PinEntryDialog.create(AuthActivity.this)
                .setTitleRes(R.string.threeDS_pinEntry_title)
                .setHintRes(R.string.threeDS_pinEntry_fieldHint)
                .setConfirm(R.string.threeDS_pinEntry_confirm, pin -> onPinConfirmed(listener, pin))
                .setCancel(R.string.general_action_cancel, () -> onPinCancelled())
                .setConstraints(config)
                .build();

            pinDialog.show();
        }

        private void onPinConfirmed(PinEntryDialog.SubmitListener listener, String pin) {
            // The dialog is dismissed before the PIN is handed on, so it is gone by the time the
            // presenter reacts.
            pinDialog.dismiss();
            listener.execute(pin);
        }

        private void onPinCancelled() {
            enableAllButtons();
            pinDialog.dismiss();
        }
    }
}
