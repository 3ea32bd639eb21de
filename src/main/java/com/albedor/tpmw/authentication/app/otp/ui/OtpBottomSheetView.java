/*
 * Builds and controls the bottom-sheet dialog in which the user enters an OTP. The builder
 * collects a config and three listeners. The private constructor inflates the layout, sets the
 * texts, and wires the input field, the resend button and the cancel and confirm buttons; it
 * creates the dialog last, and the dialog cannot be cancelled. After that, the public methods
 * switch the sheet between its states: initial sheet, input shown, loading, and resend countdown.
 * The optional resend delay, fixed at construction, decides whether those states start a
 * countdown.
 */
package com.albedor.tpmw.authentication.app.otp.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.FragmentOtpAuthBinding;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpBottomSheetConfig;
import com.albedor.tpmw.authentication.app.presentation.otp.config.OtpFieldConfig;
import com.albedor.tpmw.authentication.app.presentation.otp.config.RequestAgainButtonConfig;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.app.presentation.util.NoActionModeCallback;
import com.albedor.tpmw.core.app.presentation.util.ScrollableBottomSheetDialog;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.apache.commons.lang3.Validate;

public final class OtpBottomSheetView {

    private final FragmentOtpAuthBinding binding;
    private final Context context;

    private ScrollableBottomSheetDialog dialog;
    /**
     * Always set by setupResendButton during construction. It is absent when there is no resend
     * button config, and otherwise holds the configured delay in seconds.
     */
    private Optional<Integer> resendDelay;

    public static OtpBottomSheetBuilder builder(Context context) {
        return new OtpBottomSheetBuilder(context);
    }

    public void hideLoading() {
        setLoading(false);
    }

    public void dismiss() {
        binding.requestAgainButton.reset();
        dialog.dismiss();
    }

    public void showResendTimer() {
        // The button is reset and enabled even when no delay is configured. The countdown only
        // starts when a delay is present; a delay of 30, for example, starts a 30-second
        // countdown.
        binding.requestAgainButton.reset();
        binding.requestAgainButton.setEnabled(true);
        if (resendDelay.isPresent()) {
            binding.requestAgainButton.startCountdown(resendDelay.get());
        }
    }

    public void setInputText(String value) {
        binding.otpEditText.setText(value);
        // A null value still goes through setText but skips the cursor move. Otherwise the cursor
        // goes to the end, for example after index 6 for a six-character code.
        if (value != null) {
            binding.otpEditText.setSelection(value.length());
        }
    }

    public void showLoading() {
        setLoading(true);
    }

    public void showInput(Optional<String> hint) {
        // Reveals the title, description, field, cancel and confirm. The target line only appears
        // when there is a hint. The resend button only becomes visible and starts counting when a
        // delay is configured. The field takes focus before the dialog is shown.
        setResendVisible(false);
        binding.title.setVisibility(View.VISIBLE);
        binding.description.setVisibility(View.VISIBLE);
        if (hint.isPresent()) {
            binding.target.setVisibility(View.VISIBLE);
            binding.target.setText(hint.get());
        }
        binding.otpInputLayout.setVisibility(View.VISIBLE);
        binding.otpEditText.requestFocus();
        if (resendDelay.isPresent()) {
            binding.requestAgainButton.startCountdown(resendDelay.get());
            binding.requestAgainButton.setVisibility(View.VISIBLE);
        }
        binding.cancel.setVisibility(View.VISIBLE);
        binding.confirm.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public void showBottomSheet() {
        dialog.show();
        binding.cancel.setVisibility(View.VISIBLE);
        // The initial state, used before the OTP request returns: the dialog opens with cancel
        // visible and the progress bar enabled. The input parts are revealed later by showInput.
        setResendVisible(true);
    }

    public void hideResendButton() {
        binding.requestAgainButton.setVisibility(View.GONE);
    }

    private void setLoading(final boolean isLoading) {
        binding.otpEditText.setEnabled(!isLoading);
        // The field is cleared both when loading starts and when it ends, so any entered code is
        // gone after a submission. The text watcher then disables confirm because the field is
        // empty.
        binding.otpEditText.setText("");
        binding.cancel.setEnabled(!isLoading);
        binding.requestAgainButton.setEnabled(!isLoading);

        if (isLoading) {
            binding.confirm.startLoading();
        } else {
            binding.confirm.stopLoading();
        }
    }

    private void setResendVisible(boolean visible) {
        // Turning this off hides the bar; turning it on only enables the bar and leaves its
        // visibility as it was.
        binding.progressBar.setEnabled(visible);
        if (!visible) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private String getInput() {
        Editable text = binding.otpEditText.getText();
        // A missing Editable counts as empty input, so callers never get null.
        if (text != null) {
            return text.toString();
        }
        return "";
    }

    private boolean isInputEmpty() {
        return getInput().equals("");
    }

    private void submitInput(OtpSubmitListener submitListener, View view) {
        submitListener.execute(getInput());
    }

    private boolean onEditorAction(OtpBottomSheetBuilder builder, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning false after a submission leaves the Done action unconsumed, so the
            // platform's default handling still runs. With empty input the keyboard is hidden here
            // and the action is consumed. Any other action is consumed and does nothing.
            if (!isInputEmpty()) {
                builder.submitListener.execute(getInput());
                return false;
            } else {
                KeyboardUtils.hideKeyboardFromView(context, binding.getRoot());
            }
        }
        return true;
    }

    private void bindButtons(OtpSubmitListener submitListener, OtpActionListener cancelListener) {
        binding.cancel.setText(Localization.getString(R.string.general_action_cancel));
        binding.cancel.setOnClickListener(view -> cancelListener.execute());

        binding.confirm.setText(Localization.getString(R.string.general_action_confirm));
        // Confirm starts disabled; only the text watcher in setupInput enables it, once the field
        // holds text.
        binding.confirm.setEnabled(false);
        binding.confirm.setOnClickListener(view -> submitInput(submitListener, view));
    }

    private void createDialog() {
        dialog = new ScrollableBottomSheetDialog(context);
        dialog.setContentView(binding.getRoot());
        // With both settings off, neither a touch outside nor the back key closes the sheet, so it
        // closes only through dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void setupInput(OtpBottomSheetBuilder builder) {
        OtpFieldConfig fieldConfig = builder.config.getFieldConfig();

        binding.otpInputLayout.setClearIcon(R.drawable.tpmw_ic_clear);
        binding.otpInputLayout.setIcon(fieldConfig.getLabelRes());
        binding.otpInputLayout.setHint(fieldConfig.getLabel().getText());
        binding.otpEditText.setOnEditorActionListener((view, actionId, event)
                -> onEditorAction(builder, view, actionId, event));
        binding.otpEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Checked again on every change, so confirm follows whether the field is empty.
                binding.confirm.setEnabled(!isInputEmpty());
            }
        });

        setupFilters(builder.config.getFieldConfig());
        binding.otpEditText.setCustomSelectionActionModeCallback(new NoActionModeCallback());
    }

    private void setupFilters(OtpFieldConfig fieldConfig) {
        binding.otpEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(fieldConfig.getMaxLength())
        });
        // Secret fields get the numeric input class and other fields plain text, with suggestions
        // off in both cases. The length filter above caps the input; a max length of 6, for
        // example, allows at most 6 characters.
        int type = fieldConfig.isSecret() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
        binding.otpEditText.setInputType(type | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    private void setupResendButton(RequestAgainButtonConfig config, OtpActionListener retryListener) {
        if (config != null) {
            binding.requestAgainButton.setLabels(
                    Localization.getString(config.getTitle()),
                    Localization.getString(config.getTimerTitle())
            );
            // The labels and the click listener are only set when a config exists; without one,
            // this code gives the button no listener.
            resendDelay = Optional.of(config.getEnableAfterTimeInSeconds());
            binding.requestAgainButton.setOnClickListener(view -> retryListener.execute());

        } else {
            resendDelay = Optional.absent();
        }
    }

    private OtpBottomSheetView(OtpBottomSheetBuilder builder) {
        context = builder.context;
        binding = FragmentOtpAuthBinding.inflate(LayoutInflater.from(context));

        OtpBottomSheetConfig config = builder.config;
        binding.title.setText(Localization.getString(config.getTitle()));
        binding.description.setText(Localization.getString(config.getDescription()));

        setupInput(builder);
        setupResendButton(builder.config.getRequestAgainButtonConfig(), builder.retryListener);
        bindButtons(builder.submitListener, builder.cancelListener);
        // The dialog is created last, after the binding root is fully set up, and the public show
        // and dismiss calls depend on it.
        createDialog();
    }

    /**
     * Listener interface called if the user submits an OTP entered in the text field of the dialog.
     */
    public interface OtpSubmitListener {
        void execute(String input);
    }

    /**
     * Listener interface called if a cancel button or resend button is clicked.
     */
    public interface OtpActionListener {
        void execute();
    }

    public final static class OtpBottomSheetBuilder {
        private final Context context;

        private OtpBottomSheetConfig config;
        private OtpSubmitListener submitListener;
        private OtpActionListener retryListener;
        private OtpActionListener cancelListener;

        public OtpBottomSheetBuilder(Context context) {
            this.context = context;
        }

        /**
         * Requires setConfig to have been called, because the constructor reads the config without
         * a check. The setters reject null, but build itself checks nothing.
         */
        public OtpBottomSheetView build() {
            return new OtpBottomSheetView(this);
        }

        public OtpBottomSheetBuilder setConfig(OtpBottomSheetConfig config) {
            Validate.notNull(config);
            this.config = config;
            return this;
        }

        public OtpBottomSheetBuilder setCancelAction(OtpActionListener cancelAction) {
            Validate.notNull(cancelAction);
            this.cancelListener = cancelAction;
            return this;
        }

        public OtpBottomSheetBuilder setSubmitAction(OtpSubmitListener submitListener) {
            Validate.notNull(submitListener);
            this.submitListener = submitListener;
            return this;
        }

        public OtpBottomSheetBuilder setRetryAction(OtpActionListener requestAgainListener) {
            Validate.notNull(requestAgainListener);
            this.retryListener = requestAgainListener;
            return this;
        }
    }
}
