/*
 * Shows a bottom sheet that asks for a PIN or password and reports the typed text to the caller.
 * PinEntryBuilder collects resource ids, listeners and the length, input-mode and keyboard
 * settings, and the private constructor inflates the layout and wires every view from it. The
 * confirm button is enabled only while the text passes the builder's length constraints, and it or
 * the keyboard's DONE action hands the text to the submit listener. Neither button closes the
 * sheet, so callers close it through dismiss().
 */
package com.albedor.tpmw.core.app.presentation.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.albedor.tpmw.core.app.presentation.binding.PinEntryBottomSheetBinding;
import com.albedor.tpmw.core.app.presentation.pin.config.PinEntryBottomSheetConfig;
import com.albedor.tpmw.core.app.presentation.pin.config.TextLengthConstraints;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.app.presentation.util.NoActionModeCallback;
import com.albedor.tpmw.core.app.presentation.util.ScrollableBottomSheetDialog;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.apache.commons.lang3.Validate;

public final class PinEntryDialog {
    private Activity activity;
    private PinEntryBottomSheetBinding binding;
    private ScrollableBottomSheetDialog dialog;
    /**
     * Copied from the builder at construction and read only when the sheet appears.
     */
    private boolean showSoftInput;

    public enum InputMode {
        NUMERIC,
        TEXT_PASSWORD
    }

    public interface ActionListener {
        void execute();
    }

    public interface SubmitListener {
        void execute(String text);
    }

    /**
     * Entry point for callers; it is the same as calling the public PinEntryBuilder constructor.
     */
    public static PinEntryBuilder create(Activity activity) {
        return new PinEntryBuilder(activity);
    }

    public void show() {
        // Clearing the field lets one dialog be shown again without the previous entry; the change
        // also fires the text watcher, so the confirm state is recomputed for empty text.
        this.binding.pinEditText.setText("");
        this.binding.pinEditText.requestFocus();
        // Set again on each show, replacing the previous listener, so the keyboard decision always
        // uses the current window.
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface obj0) {
                PinEntryDialog.this.onShow(obj0);
            }
        });
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    private PinEntryDialog(final PinEntryBuilder builder) {
        // Title, hint, confirm and cancel ids are plain ints, so any setter the caller skipped
        // passes 0 to Localization.getString.
        this.activity = builder.activity;
        this.showSoftInput = builder.showSoftInput;
        this.binding = PinEntryBottomSheetBinding.inflateWithoutParent(LayoutInflater.from(this.activity));
        this.binding.title.setText(Localization.getString(builder.titleRes));
        // messageRes is the only nullable setting; when null the description keeps the visibility
        // from the layout.
        if (builder.messageRes != null) {
            this.binding.description.setVisibility(View.VISIBLE);
            this.binding.description.setText(Localization.getString(builder.messageRes.intValue()));
        }
        this.binding.pinIconTextLayout.setHint(Localization.getString(builder.hintRes));
        // Starts disabled until the watcher below sees text that passes the constraints.
        this.binding.confirmButton.setEnabled(false);
        this.binding.confirmButton.setText(Localization.getString(builder.confirmRes));
        this.binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View obj0) {
                PinEntryDialog.this.onSubmitClicked(builder, obj0);
            }
        });
        // The cancel button only calls the listener; closing the sheet is left to the caller.
        this.binding.cancelButton.setText(Localization.getString(builder.cancelRes));
        this.binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View obj0) {
                builder.cancelListener.execute();
            }
        });
        this.dialog = new ScrollableBottomSheetDialog(this.activity);
        this.dialog.setContentView(this.binding.getRoot());
        // With both outside touches and the back key disabled, the sheet closes only through
        // dismiss().
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        applyInputType(builder.inputMode);
        this.binding.pinEditText.setCustomSelectionActionModeCallback(new NoActionModeCallback());
        this.binding.pinEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                Editable editableText = PinEntryDialog.this.binding.pinEditText.getText();
                // The constraints are read from the builder at each keystroke, and a null Editable
                // counts as invalid.
                PinEntryDialog.this.binding.confirmButton.setEnabled(editableText != null && builder.constraints.isValidText(editableText.toString()));
            }
        });
        this.binding.pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView obj0, int obj1, KeyEvent obj2) {
                // The listeners read the builder's fields when they fire, so calling setConfirm,
                // setCancel or setConstraints after build changes an existing dialog's submit,
                // cancel and validation behaviour, but not its texts, input mode or keyboard
                // setting.
                return PinEntryDialog.this.onEditorAction(builder, obj0, obj1, obj2);
            }
        });
    }

    private void onSubmitClicked(PinEntryBuilder builder, View view) {
        submit(builder.submitListener);
    }

    /**
     * Actions other than DONE return true and do nothing. DONE with valid text submits and returns
     * false so TextView's default DONE handling still runs. DONE with invalid text only hides the
     * keyboard.
     */
    private boolean onEditorAction(PinEntryBuilder builder, TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        if (builder.constraints.isValidText(textView.getText().toString())) {
            submit(builder.submitListener);
            return false;
        }
        KeyboardUtils.hideKeyboard(this.activity);
        return true;
    }

    private void onShow(DialogInterface dialog) {
        // Runs only when the config asked for the keyboard on show; a null window skips it
        // silently.
        if (this.showSoftInput) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                KeyboardUtils.toggleKeyboard(this.activity, window.getDecorView().getWindowToken());
            }
        }
    }

    private void submit(SubmitListener submitListener) {
        Editable text = this.binding.pinEditText.getText();
        // A null Editable is reported as an empty string, so the listener never receives null.
        submitListener.execute(text == null ? "" : text.toString());
    }

    private void applyInputType(InputMode inputMode) {
        // Any mode other than TEXT_PASSWORD, including NUMERIC, gets the numeric password
        // keyboard.
        switch (inputMode) {
            case TEXT_PASSWORD:
                // text password
                this.binding.pinEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                // numeric password
                this.binding.pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    /**
     * The defaults are unbounded length, NUMERIC input and no keyboard on show; the resource ids
     * and listeners have no defaults.
     */
    public static final class PinEntryBuilder {
        private Activity activity;
        private ActionListener cancelListener;
        private int cancelRes;
        private int confirmRes;
        private TextLengthConstraints constraints;
        private int hintRes;
        private InputMode inputMode;
        private Integer messageRes;
        private boolean showSoftInput;
        private SubmitListener submitListener;
        private int titleRes;

        public PinEntryBuilder(Activity activity) {
            // Validate.notNull throws NullPointerException, so a missing activity fails here
            // rather than at inflation.
            Validate.notNull(activity);
            this.activity = activity;
            this.constraints = TextLengthConstraints.unbounded();
            this.inputMode = InputMode.NUMERIC;
            this.showSoftInput = false;
        }

        /**
         * Overwrites all three settings at once from the config.
         */
        public PinEntryBuilder setConstraints(PinEntryBottomSheetConfig config) {
            Validate.notNull(config);
            this.constraints = config.getTextLengthConstraints();
            this.showSoftInput = config.isDisplayKeyboardOnShow();
            this.inputMode = config.getInputType();
            return this;
        }

        public PinEntryBuilder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public PinEntryBuilder setHintRes(int hintRes) {
            this.hintRes = hintRes;
            return this;
        }

        public PinEntryBuilder setCancel(int cancelRes, ActionListener cancelListener) {
            // Only the listener is checked; the resource id is stored unchecked.
            Validate.notNull(cancelListener);
            this.cancelRes = cancelRes;
            this.cancelListener = cancelListener;
            return this;
        }

        public PinEntryBuilder setConfirm(int confirmRes, SubmitListener submitListener) {
            Validate.notNull(submitListener);
            this.confirmRes = confirmRes;
            this.submitListener = submitListener;
            return this;
        }

        public PinEntryDialog build() {
            // Each call builds a new dialog, but all dialogs built this way share this builder's
            // listeners and constraints.
            return new PinEntryDialog(this);
        }
    }
}
