/*
 * Shows a non-cancelable bottom sheet dialog that asks for one secret value, shaped by a Config
 * and its SecretFieldConfig, and sends that value for verification. initWithAuthData creates the
 * VerificationPresenter from the auth step, and onCreateView then builds the dialog and attaches a
 * LoginListener, so that call order is required. Typing enables the confirm button, and either
 * confirm or the keyboard's done action submits the secret together with the field id. The
 * listener turns presenter callbacks into a loading state, a finished result, or a cleared field
 * plus an error routed by code through the ErrorHandler; cancel dismisses the dialog and calls
 * proceed().
 */
package com.albedor.tpmw.authentication.app.presentation.runtimecredentialslogin.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.FragmentSecretAuthBinding;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;
import com.albedor.tpmw.authentication.app.verification.VerificationPresenter;
import com.albedor.tpmw.authentication.app.verification.VerificationView;
import com.albedor.tpmw.authentication.app.verification.factory.VerificationPresenterFactory;
import com.albedor.tpmw.authentication.error.AuthErrorCodes;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.VerificationData;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.error.ErrorView;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.app.presentation.util.ScrollableBottomSheetDialog;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class RuntimeCredentialsLoginFragment extends AuthFragment<RuntimeCredentialsLoginFragment.Config> {

    /**
     * View binding for the dialog content; set in createContentView and used by the listener
     * callbacks.
     */
    private FragmentSecretAuthBinding binding;

    /**
     * The bottom sheet that hosts the whole UI; dismissed on cancel and in onDestroyView.
     */
    private ScrollableBottomSheetDialog loadingDialog;

    private ErrorHandler errorPresenter;

    /**
     * Created in initWithAuthData and cleared in releaseResources after it is detached.
     */
    private VerificationPresenter presenter;

    private void submitCredentials(String secretID, String secret) {
        presenter.verify(VerificationData.builder()
            .withValues(secretID, secret)
            .build());
    }

    private View createContentView() {
        Config config = getConfig();
        // Inflated without a parent because the content goes into the dialog rather than into the
        // fragment's own view.
        binding = FragmentSecretAuthBinding.inflate(LayoutInflater.from(getContext()));
        binding.title.setText(Localization.getString(config.getTitle()));
        binding.description.setText(Localization.getString(config.getDescription()));
        // The hint and icon come from the secret field config: name is a string resource resolved
        // through Localization, and image is passed directly to setIcon.
        binding.secretIconTextLayout.setHint(Localization.getString(config.getSecretField().getName()));
        binding.secretIconTextLayout.setIcon(config.getSecretField().getImage());
        if (config.getSecretField().isPasswordVisibilityToggleEnabled()) {
            binding.secretIconTextLayout.setPasswordVisibilityToggle(R.drawable.tpmw_img_password_input_toggle);
        }
        // Caps the input at maxLength characters; with maxLength 6, a seventh typed character is
        // rejected.
        binding.secretEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(config.getSecretField().getMaxLength())});
        // Both branches use a password variation so typed characters are masked; only the keyboard
        // type differs.
        if (config.getSecretField().isNumeric()) {
            binding.secretEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            binding.secretEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        binding.secretEditText.setOnEditorActionListener((view, actionId, event) -> this.onEditorAction(config, view, actionId, event));
        // Re-evaluates the confirm button on every change: it is enabled once at least one
        // character is present and disabled again when the field is emptied.
        binding.secretEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.confirmButton.setEnabled(isInputValid(s));
            }
        });

        binding.cancelButton.setText(Localization.getString(R.string.general_action_cancel));
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setText(Localization.getString(R.string.general_action_confirm));
        binding.confirmButton.setEnabled(false);
        binding.confirmButton.setOnClickListener(view -> onConfirmClicked(config, view));

        // Toggles the soft keyboard for the root's window token; onCreateView shows the dialog
        // only after this runs.
        KeyboardUtils.toggleKeyboard(getContext(), binding.getRoot().getApplicationWindowToken());
        return binding.getRoot();
    }

    /**
     * Any error code without its own handler ends the step with the exception; the error view is
     * not used.
     */
    private void onGenericError(ErrorView errorView, CoreException e) {
        failWith(e);
    }

    /**
     * For the invalid-credentials code, this shows a top message and leaves the dialog open, so
     * the user can type again.
     */
    private void onInvalidCredentials(ErrorView errorView, CoreException e) {
        errorView.topMessage().showErrorWithResourceIds(R.string.auth_login_invalidCredentialsErrorTitle, R.string.auth_login_invalidCredentialsErrorMessage);
    }

    private boolean isInputValid(CharSequence charSequence) {
        // Null and empty input count as invalid; any non-empty text, even whitespace, is valid.
        return charSequence != null && charSequence.length() > 0;
    }

    private boolean onEditorAction(RuntimeCredentialsLoginFragment.Config config, TextView textView, int i, KeyEvent keyEvent) {
        // Submits only for the done action and only with non-empty text; it always returns false,
        // reporting the action as not handled to the text view.
        if (i == EditorInfo.IME_ACTION_DONE) {
            if (isInputValid(textView.getText())) {
                submitCredentials(config.getSecretField().getId(), textView.getText().toString());
            }
        }
        return false;
    }

    private void onCancelClicked(View view) {
        // Closes the dialog, then calls proceed() rather than finishWithResult or failWith, which
        // are the two other exits in this class.
        loadingDialog.dismiss();
        proceed();
    }

    private void onConfirmClicked(RuntimeCredentialsLoginFragment.Config config, View view) {
        // Unlike the editor action, this does not recheck the input; it relies on the button being
        // disabled while the field is empty.
        submitCredentials(config.getSecretField().getId(), binding.secretEditText.getText().toString());
    }

    public static RuntimeCredentialsLoginFragment newInstance(RuntimeCredentialsLoginFragment.Config config) {
        RuntimeCredentialsLoginFragment fragment = new RuntimeCredentialsLoginFragment();
        fragment.setConfig(config);
        return fragment;
    }

    protected ErrorHandler createErrorPresenter(Context context) {
        // Starts from ErrorHandler.copyBuilder and routes AuthErrorCodes.otpErrorCode to
        // onInvalidCredentials and every other code to onGenericError.
        return ErrorHandler.copyBuilder()
            .setUnknownErrorHandler(this::onGenericError)
            .addHandlerForCode(AuthErrorCodes.otpErrorCode, this::onInvalidCredentials)
            .build(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        errorPresenter = createErrorPresenter(context);
        loadingDialog = new ScrollableBottomSheetDialog(context);
        loadingDialog.setContentView(createContentView());
        // Neither an outside touch nor a back press closes the dialog, so it is left only through
        // the cancel button or a verification outcome.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Needs presenter, which initWithAuthData sets; if that has not run, this line throws
        // NullPointerException.
        presenter.attach(new RuntimeCredentialsLoginFragment.LoginListener());
        // Returns no view because the fragment's whole UI lives in the dialog.
        return null;
    }

    @Override
    public void onDestroyView() {
        loadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    protected void initWithAuthData(AuthStep authStep) {
        presenter = VerificationPresenterFactory.create(authStep);
    }

    @Override
    protected void releaseResources() {
        // The null check makes repeated calls harmless, and the presenter is detached before the
        // reference is dropped.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * Maps presenter callbacks onto the binding, so the callbacks must arrive after
     * createContentView has set it.
     */
    private class LoginListener implements VerificationView {

        @Override
        public void showProgress() {
            binding.confirmButton.startLoading();
            // Cancel stays disabled while verification runs and is re-enabled only by showError.
            binding.cancelButton.setEnabled(false);
        }

        @Override
        public void showResult(AuthStepResult result) {
            binding.confirmButton.stopLoading();
            finishWithResult(result);
        }

        @Override
        public void showError(CoreException exception) {
            // Restores the buttons, marks and clears the field, then lets errorPresenter pick a
            // handler by error code; clearing the text fires the text watcher, which disables
            // confirm until the user types again.
            binding.confirmButton.stopLoading();
            binding.cancelButton.setEnabled(true);
            binding.secretIconTextLayout.setError(" "); // blank error text marks the field without a message
            binding.secretIconTextLayout.clearFocus();
            binding.secretEditText.setText(""); // reset the input field
            errorPresenter.handle(exception);
        }
    }

    /**
     * Settings for this fragment, built through builder(), which presets shouldRestartAppOnCancel
     * to false; title and description are string resource ids resolved through Localization.
     */
    public abstract static class Config implements AuthFragment.Config {

        public static Builder builder() {
            return new $AutoValue_RuntimeCredentialsLoginFragment_Config.Builder().setShouldRestartAppOnCancel(false);
        }

        public abstract int getTitle();

        public abstract int getDescription();

        public abstract SecretFieldConfig getSecretField();

        public abstract static class Builder {

            public abstract Builder setDescription(int value);

            public abstract Builder setSecretField(SecretFieldConfig value);

            public abstract Builder setShouldRestartAppOnCancel(boolean value);

            public abstract Builder setTitle(int value);

            public abstract Config build();
        }
    }

    /**
     * Parcelable settings for the secret field held by Config; every one of its six properties
     * must be set on its builder.
     */
    public abstract static class SecretFieldConfig implements Parcelable {

        public static Builder builder() {
            return new $AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig.Builder();
        }

        public abstract String getId();

        public abstract int getImage();

        public abstract int getName();

        public abstract int getMaxLength();

        public abstract boolean isNumeric();

        public abstract boolean isPasswordVisibilityToggleEnabled();

        public abstract static class Builder {

            public abstract Builder setId(String value);

            public abstract Builder setImage(int value);

            public abstract Builder setName(int value);

            public abstract Builder setMaxLength(int value);

            public abstract Builder setNumeric(boolean value);

            public abstract Builder setPasswordVisibilityToggleEnabled(boolean isEnabled);

            public abstract SecretFieldConfig build();
        }
    }
}
