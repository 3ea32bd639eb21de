/*
 * Builds and drives a bottom sheet dialog for typing a PIN, which the user cannot dismiss. Builder
 * collects string resources, length constraints and the confirm and cancel listeners. The private
 * constructor inflates the layout once, wires every listener and creates the dialog. As the user
 * types, a text watcher enables the confirm button only for text the constraints accept, and flags
 * non-empty input below the minimum length in the caption. Confirm, or the IME Done action with
 * valid text, hands the current text to the submit listener. show clears and focuses the field
 * before displaying the dialog, and hide dismisses it.
 */
package com.albedor.scd.app.core.util;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albedor.scd.app.binding.FormBaseBinding;
import com.albedor.tpmw.core.app.presentation.pin.config.TextLengthConstraints;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.swisscard.prod.R;

import org.apache.commons.lang3.Validate;

/**
 * Bottom Sheet for entering some text.
 */
public final class PinEntryBottomSheet {

    /**
     * Shorthand for new Builder(activity).
     */
    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    private final Activity activity;
    /**
     * The dialog is created once in the constructor, so repeated show and hide calls reuse the
     * same dialog, binding and listeners.
     */
    private final BottomSheetDialog dialog;

    /**
     * Submission listener for the pin entry bottom sheet.
     */
    public interface PinSubmitListener {

        /**
         * Will be called with the entered text.
         *
         * @param pinText The pin
         */
        void execute(String pinText);
    }

    /**
     * Action listener for the pin entry bottom sheet.
     */
    public interface PinActionListener {

        /**
         * Takes no argument and is used only for the cancel button.
         */
        void execute();
    }

    /**
     * Data binder for {@code <layout/scd_layout_pin_entry_bottom_sheet.xml>}.
     */
    private final FormBaseBinding binding;

    /**
     * Builder pattern for the {@code PinEntryBottomSheet}.
     */
    public static final class Builder {

        private final Activity activity;
        /**
         * Resource ids are boxed so that null can mean unset. The constructor checks only infoRes
         * for null and uses the title, hint, cancel and confirm ids directly, so build expects all
         * four to have been set.
         */
        private Integer titleRes;
        private Integer infoRes;
        private Integer hintRes;
        private Integer cancelRes;
        private Integer confirmRes;
        private PinSubmitListener submitListener;
        private PinActionListener cancelListener;
        private TextLengthConstraints lengthConstraints;

        public Builder(Activity activity) {
            // The activity is passed to Validate.notNull first, before it is stored.
            Validate.notNull(activity);
            this.activity = activity;
            // Starts from TextLengthConstraints.unbounded(), so build also works when
            // setLengthConstraints is never called.
            this.lengthConstraints = TextLengthConstraints.unbounded();
        }

        /**
         * The sheet's listeners keep reading this builder's fields when events arrive. Changing
         * the builder after build therefore changes later validation, submit and cancel behavior.
         */
        public PinEntryBottomSheet build() {
            return new PinEntryBottomSheet(this);
        }

        public Builder setInfoRes(Integer infoRes) {
            Validate.notNull(infoRes);
            this.infoRes = infoRes;
            return this;
        }

        public Builder setHintRes(Integer hintRes) {
            Validate.notNull(hintRes);
            this.hintRes = hintRes;
            return this;
        }

        public Builder setLengthConstraints(TextLengthConstraints lengthConstraints) {
            Validate.notNull(lengthConstraints);
            this.lengthConstraints = lengthConstraints;
            return this;
        }

        /**
         * Every setter rejects null before storing. The cancel and confirm setters take the label
         * and the listener together.
         */
        public Builder setCancelAction(Integer cancelRes, PinActionListener cancelListener) {
            Validate.notNull(cancelRes);
            Validate.notNull(cancelListener);

            this.cancelRes = cancelRes;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmAction(Integer confirmRes, PinSubmitListener submitListener) {
            Validate.notNull(confirmRes);
            Validate.notNull(submitListener);

            this.confirmRes = confirmRes;
            this.submitListener = submitListener;
            return this;
        }

        public Builder setTitleRes(Integer titleRes) {
            Validate.notNull(titleRes);
            this.titleRes = titleRes;
            return this;
        }
    }

    private PinEntryBottomSheet(Builder builder) {
        this.activity = builder.activity;
        // With a null parent nothing is attached here. The root view becomes the dialog content
        // further down.
        this.binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.scd_layout_pin_entry_bottom_sheet,
                null,
                true
        );
        binding.helperText.setText(builder.titleRes);


        // The caption keeps its layout default unless infoRes is set. The text watcher later
        // reuses this same caption view and sets it INVISIBLE on valid input, which also hides
        // this info text.
        if (builder.infoRes != null) {
            binding.captionText.setVisibility(View.VISIBLE);
            binding.captionText.setText(builder.infoRes);
        }

        binding.inputLayout.setHint(activity.getString(builder.hintRes));

        // The confirm button starts disabled, and only the text watcher enables it.
        binding.progressButton.setEnabled(false);
        binding.progressButton.setText(builder.confirmRes);
        binding.progressButton.setOnClickListener(v -> {
            onConfirmClicked(builder, v);
        });

        binding.button.setText(builder.cancelRes);
        // The cancel button only runs the listener and does not dismiss the dialog, so the caller
        // must call hide.
        binding.button.setOnClickListener(v -> builder.cancelListener.execute());


        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRoot());
        // Neither outside touches nor the back key close the sheet, so it closes only through
        // hide.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Any filters from the layout are replaced by one LengthFilter at the maximum length.
        // Extra characters are blocked while typing rather than reported as errors.
        binding.inputField.setFilters(
                new InputFilter[]{
                        new InputFilter.LengthFilter(builder.lengthConstraints.getMaxLength())
                });

        // On gaining focus, this forces the soft keyboard visible and resizes the window. It is
        // skipped while the dialog has no window.
        binding.inputField.setOnFocusChangeListener((v, c) -> {
                    onFocusChanged(v, c);
                }
        );

        // Example with a minimum of 4: typing two characters shows the shortPin caption in the
        // error color and disables confirm. Clearing the field takes the else branch, hides the
        // caption and leaves the decision to isValidText on the empty text.
        binding.inputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Editable text = binding.inputField.getText();
                boolean validText;

                // check text length
                if (charSequence.length() > 0 && charSequence.length() < builder.lengthConstraints.getMinLength()) {
                    binding.captionText.setVisibility(View.VISIBLE);
                    binding.captionText.setText(R.string.scd_cards3DSRegistrationChoosePinScreen_shortPin_text);
                    validText = false;

                    TypedValue typedValue = new TypedValue();
                    // The error color comes from the theme attribute tpmwColorError at each
                    // change, not from a fixed color resource.
                    activity.getTheme().resolveAttribute(R.attr.tpmwColorError, typedValue, true);
                    binding.captionText.setTextColor(typedValue.data);
                } else {
                    binding.captionText.setVisibility(View.INVISIBLE);
                    validText = text != null && builder.lengthConstraints.isValidText(text.toString());
                }
                binding.progressButton.setEnabled(validText);
            }
        });


        binding.inputField.setOnEditorActionListener((v, i, e) -> onEditorAction(
                builder,
                v,
                i,
                e
        ));
    }

    private void onConfirmClicked(Builder builder, View v) {
        submitEnteredText(builder.submitListener);
    }

    private void onFocusChanged(View v, boolean value) {
        if (value && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Done with valid text submits and returns false, so the editor's default Done handling still
     * runs. Done with invalid text hides the keyboard and returns true, as does every other
     * action.
     */
    private boolean onEditorAction(Builder builder, TextView v, int i, KeyEvent e) {

        if (i == EditorInfo.IME_ACTION_DONE) {
            if (builder.lengthConstraints.isValidText(v.getText().toString())) {
                submitEnteredText(builder.submitListener);
                return false;
            }
            KeyboardUtils.hideKeyboard(activity);
        }

        return true;
    }

    /**
     * Hide the bottom sheet dialog.
     */
    public void hide() {
        this.dialog.dismiss();
    }

    /**
     * Show the bottom sheet dialog.
     */
    public void show() {
        // Clearing the field fires the text watcher, which disables confirm unless the constraints
        // accept empty text.
        binding.inputField.setText("");
        binding.inputField.requestFocus();

        this.dialog.show();
    }

    private void submitEnteredText(PinSubmitListener submitListener) {
        Editable text = binding.inputField.getText();
        // A null Editable is sent as the empty string, so the listener never receives null.
        submitListener.execute(text == null ? "" : text.toString());
    }
}
