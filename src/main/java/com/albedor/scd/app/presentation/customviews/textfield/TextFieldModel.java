/*
 * Holds the observable state of one form text field, created only through its Builder. setText
 * stores new text, validates it when validateOnType is set, tells the change listener and then
 * notifies data binding. validate writes the result into errorState, while isValid only computes
 * it.
 */
package com.albedor.scd.app.presentation.customviews.textfield;

import android.graphics.drawable.Drawable;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

public final class TextFieldModel extends BaseObservable {
    /**
     * Observed separately from the model, so an error display can update without a full
     * notifyChange; validate is its only writer.
     */
    private final ObservableBoolean errorState = new ObservableBoolean();
    private OnChangeListener onChangeListener;
    private String hint;
    private String label;
    private String text;
    private TextValidator validator;
    private boolean validateOnType;
    private boolean required;
    private InputType inputType;
    private int minLines;
    private int maxLines;
    private Drawable icon;
    /**
     * No builder sets it: every field of a form moves on to the next one.
     */
    private final int imeOptions = EditorInfo.IME_ACTION_NEXT;
    public Drawable getIcon() {
        return this.icon;
    }

    public String getLabel() {
        return this.label;
    }

    public String getHint() {
        return this.hint;
    }

    public int getImeOptions() {
        return this.imeOptions;
    }

    public int getMinLines() {
        return this.minLines;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    public ObservableBoolean getErrorState() {
        return this.errorState;
    }

    public boolean getRequired() {
        return this.required;
    }

    public String getText() {
        return this.text;
    }

    public void setText(
            final String text
    ) {
        // Equal text does nothing. Null is stored as "", but a later null still compares unequal
        // to "" and runs the whole update again.
        if ((this.text == null) || (!this.text.equals(text))) {
            this.text = text != null ? text : "";
            // Empty input is not validated while typing.
            if ((this.validateOnType) && (!"".equals(this.text))) {
                // Validation runs before the listener and notifyChange, so both already see the
                // updated error state.
                validate();
            }
            if (this.onChangeListener != null) {
                this.onChangeListener.onChanged(this);
            }
            notifyChange();
        }
    }

    public boolean validate() {
        boolean valid = isValid();
        ObservableBoolean errorState = getErrorState();
        errorState.set(!valid);
        return valid;
    }

    public boolean isValid() {
        // Checks the stored text, which may still be null when the builder set none; the default
        // NonBlankValidator returns false for null.
        boolean result = validator.validate(this.text);
        return result;
    }

    public InputType getInputType() {
        return this.inputType;
    }

    /**
     * Private, so only Builder.build creates instances.
     */
    private TextFieldModel() {
    }

    /**
     * Defaults: empty label and hint, 5 to 50 lines, TEXT input, NonBlankValidator, no icon and
     * null text.
     */
    public static final class Builder{

        private Drawable icon;

        private String label = "";

        private String hint = "";

        private int minLines = 5;

        private int maxLines = 50;

        private String text;

        private boolean validateOnType;

        private boolean required;

        private TextValidator validator = new NonBlankValidator();

        private InputType inputType = InputType.TEXT;
        private OnChangeListener listener;

        /**
         * Copies the current builder values into a new model, so one builder can produce several
         * models; the built text is not validated and errorState starts false.
         */
        public TextFieldModel build() {
            TextFieldModel m = new TextFieldModel();
            m.hint = this.hint;
            m.label = this.label;
            m.validator = this.validator;
            m.onChangeListener = this.listener;
            m.text = this.text;
            m.validateOnType = this.validateOnType;
            m.required = this.required;
            m.inputType = this.inputType;
            m.minLines = this.minLines;
            m.maxLines = this.maxLines;
            m.icon = this.icon;
            return m;
        }

        public Builder setIcon(
                final Drawable icon
        ) {
            this.icon = icon;
            return this;
        }

        public Builder setLabel(
                final String label
        ) {
            this.label = label;
            return this;
        }

        public Builder setHint(
                final String hint
        ) {
            this.hint = hint;
            return this;
        }

        public Builder setMinLines(
                final int minLines
        ) {
            this.minLines = minLines;
            return this;
        }

        public Builder setText(
                final String text
        ) {
            this.text = text;
            return this;
        }

        public Builder setInputType(
                final InputType inputType
        ) {
            this.inputType = inputType;
            return this;
        }

        public Builder setRequired(
                final boolean required
        ) {
            this.required = required;
            return this;
        }

        public Builder setMaxLines(
                final int maxLines
        ) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setValidateOnType(
                final boolean validateOnType
        ) {
            this.validateOnType = validateOnType;
            return this;
        }

        public Builder setValidator(
                final TextValidator validator
        ) {
            this.validator = validator;
            return this;
        }
    }

    /**
     * Called from setText after validation and before notifyChange, once for each text change.
     */
    public interface OnChangeListener {
        void onChanged(TextFieldModel model);
    }
}
