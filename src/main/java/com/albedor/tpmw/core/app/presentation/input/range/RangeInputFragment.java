/*
 * Shows a numeric text field and, when the config has a range, its minimum, maximum and a seek bar
 * whose progress maps to min + progress × step. onViewCreated reads the config from the arguments,
 * builds the value helper and calls setupViews, so every other method needs those fields already
 * set. The text watcher and the seek bar listener keep each other in sync, and each detaches the
 * other's listener while writing so that neither update triggers the other. getCurrentValue parses
 * the text and sets inputUnparseable as a side effect, so code reading that flag must call it
 * first.
 */
package com.albedor.tpmw.core.app.presentation.input.range;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.RangeInputBinding;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.text.DecimalFormatSymbols;

/**
 * Displays an input for a value and, if a range is configured, a slider to select the value within
 * that range.
 * <p>
 * The label of the value field is suffixed with a colon (:). If a <code>description</code> is
 * provided, it is shown as well.
 * <p>
 * If a <code>range</code> is provided, its minimum and maximum are displayed and the slider limits
 * the input value to the discrete set of values provided by <code>range</code>. The input field is
 * updated depending on the handle position.
 */
public class RangeInputFragment extends Fragment implements TextView.OnEditorActionListener {

    private RangeInputBinding binding;
    /**
     * Either listener may stay null; submitValue and notifyValueChanged then do nothing.
     */
    private OnValueSubmittedListener submitListener;
    private OnValueChangedListener changeListener;

    private TpmwRangeInputConfig config;
    /**
     * Built from the config in onViewCreated; handles formatting, validation and seek bar
     * progress.
     */
    private RangeValueHelper valueHelper;
    private RangeSeekBarListener seekBarListener;
    private RangeTextWatcher textWatcher;
    /**
     * Both separators come from the default locale's DecimalFormatSymbols and are used for key
     * filtering, parsing and the leading-zero rule.
     */
    private char decimalSeparator;
    private char groupingSeparator;
    /**
     * Set by getCurrentValue() when the last text read could not be parsed.
     */
    private boolean inputUnparseable;

    private void setupViews() {
        String valueLabel = Localization.getString(
          config.getValueLabelResId().or(R.string.core_rangeInput_valueLabel));
        binding.valueLabel.setText(String.format("%s:", valueLabel));
        binding.valueLabel.setOnClickListener(this::onLabelClicked);

        binding.error.setText(Localization.getString(R.string.core_rangeInput_valueError));
        binding.apply.setText(Localization.getString(R.string.general_action_apply));

        binding.value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // filter using the decimal format to allow for localized grouping and decimal separators
        decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        groupingSeparator = DecimalFormatSymbols.getInstance().getGroupingSeparator();
        // Accepts only digits plus the locale's two separators, so signs and exponents cannot be
        // typed.
        binding.value.setKeyListener(DigitsKeyListener.getInstance(
          "0123456789" + decimalSeparator + groupingSeparator));
        // Puts in the initial value, else the range minimum, else 0, formatted with the range's
        // step decimals.
        binding.value.setText(valueHelper.formatPlain(getDefaultValue()));

        textWatcher = new RangeTextWatcher();
        binding.value.addTextChangedListener(textWatcher);
        binding.value.setOnEditorActionListener(this);

        // Range views start hidden and are shown only in the range branch below.
        binding.maximumLabel.setVisibility(View.GONE);
        binding.maximumValue.setVisibility(View.GONE);
        binding.minimumLabel.setVisibility(View.GONE);
        binding.minimumValue.setVisibility(View.GONE);
        binding.seekBar.setVisibility(View.GONE);

        TpmwRangeInputConfig.Range range = config.getRange();

        if (range != null) {
            binding.minimumValue.setText(valueHelper.formatWithSymbol(range.getMin()));
            binding.minimumLabel.setText(Localization.getString(range.getMinLabelResId().or(R.string.core_rangeInput_minimumLabel)));
            binding.minimumValue.setVisibility(View.VISIBLE);
            binding.minimumLabel.setVisibility(View.VISIBLE);
            String maxValueText = valueHelper.formatWithSymbol(range.getMax());
            binding.maximumValue.setText(maxValueText);
            binding.maximumLabel.setText(Localization.getString(range.getMaxLabelResId().or(R.string.core_rangeInput_maximumLabel)));
            binding.maximumValue.setVisibility(View.VISIBLE);
            binding.maximumLabel.setVisibility(View.VISIBLE);

            seekBarListener = new RangeSeekBarListener(range);
            // Limits the typed length to the length of the formatted maximum, which may include a
            // currency symbol.
            binding.value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxValueText.length())});

            binding.seekBar.setMax(valueHelper.getMaxProgress());
            // getCurrentValue runs after the text was set above, so the handle starts at the step
            // matching the default value.
            binding.seekBar.setProgress(valueHelper.getProgressForValue(getCurrentValue()));
            binding.seekBar.setOnSeekBarChangeListener(seekBarListener);
            binding.seekBar.setVisibility(View.VISIBLE);

            // A whole-number step asks for a keyboard without the decimal flag.
            if (!valueHelper.hasDecimals(range.getStep())) {
                binding.value.setRawInputType(
                  InputType.TYPE_CLASS_NUMBER);
            }

            binding.value.setHint(valueHelper.formatPlain(range.getMin()));
        }

        if (config.getDescription().isPresent()) {
            binding.currencyAmount.setText(config.getDescription().get());
        } else {
            // INVISIBLE rather than GONE keeps the space the description would take.
            binding.currencyAmount.setVisibility(View.INVISIBLE);
        }

        binding.apply.setOnClickListener(this::onApplyClicked);

        focusInput();
    }

    private void onLabelClicked(View view) {
        // give focus to text view and show keyboard on label click
        binding.value.requestFocus();
        binding.value.setSelection(binding.value.getText().length());
        InputMethodManager imm =
          (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the keyboard with no extra show options.
        imm.showSoftInput(binding.value, 0);
    }

    private void onApplyClicked(View view) {
        submitValue();
    }

    /**
     * Creates a new instance of the range input with the given configuration.
     *
     * @param config configures the range input
     * @return the instance to be used
     */
    public static RangeInputFragment newInstance(TpmwRangeInputConfig config) {
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated.
        args.putParcelable("rangeInputConfig", config);
        RangeInputFragment fragment = new RangeInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes every grouping separator, e.g. "1.234,5" with '.' grouping becomes "1234,5".
     */
    private String stripGrouping(char[] editCharacters) {
        StringBuilder builder = new StringBuilder();
        for (char character : editCharacters) {
            if (character != groupingSeparator) {
                builder.append(character);
            }
        }

        return builder.toString();
    }

    private void updateApplyState() {
        double value = getCurrentValue();
        // Apply is enabled only for text that parses and fits the range; getCurrentValue runs
        // first so the flag is current.
        if (inputUnparseable || !valueHelper.isValidValue(value)) {
            binding.apply.setEnabled(false);
            // The error stays hidden when the invalid value equals the default, e.g. an initial
            // value of 7 with step 5.
            if (!inputUnparseable && value == getDefaultValue()) {
                binding.error.setVisibility(View.GONE);
            } else {
                binding.error.setVisibility(View.VISIBLE);
            }
        } else {
            binding.apply.setEnabled(true);
            binding.error.setVisibility(View.GONE);
        }
    }

    private void notifyValueChanged() {
        if (changeListener != null) {
            changeListener.onValueChanged(getCurrentValue());
        }
    }

    private void submitValue() {
        if (submitListener != null) {
            submitListener.onValueSubmitted(getCurrentValue());
        }
    }

    private void focusInput() {
        binding.value.requestFocus();
        binding.value.setSelection(binding.value.getText().length());
        KeyboardUtils.toggleKeyboard(requireContext(), binding.getRoot().getApplicationWindowToken());
    }

    /**
     * Returns the initial value if set, otherwise the range minimum, otherwise 0.0.
     */
    private double getDefaultValue() {
        double defaultValue = 0.0;

        TpmwRangeInputConfig.Range range = config.getRange();
        if (range != null) {
            defaultValue = range.getMin();
        }

        return config.getInitialValue().or(defaultValue);
    }

    private double getCurrentValue() {
        inputUnparseable = false;
        String inputValueText = binding.value.getText().toString().trim();
        // strip grouping first, as the grouping separator may be '.' when the decimal separator is ','
        inputValueText = stripGrouping(inputValueText.toCharArray());
        // E.g. "1234,5" becomes "1234.5"; grouping was removed first, so a '.' grouping separator
        // cannot be mistaken for a decimal point.
        if (decimalSeparator == ',') {
            inputValueText = inputValueText
              .replace(decimalSeparator, '.');  // Double.parseDouble() only accepts '.' as decimal separator
        }
        // Empty text counts as 0.0 and clears the unparseable flag, so it is judged by range
        // validity alone.
        if (inputValueText.isEmpty()) {
            return 0.0;
        }

        double inputValue;
        try {
            inputValue = Double.parseDouble(inputValueText);
        } catch (NumberFormatException e) {
            inputUnparseable = true;
            binding.apply.setEnabled(false);
            binding.error.setVisibility(View.VISIBLE);
            return 0.0;
        }
        return inputValue;
    }

    /**
     * Sets the listener to be called when the value was submitted by the user.
     *
     * @param listener the listener to be called
     */
    public void setOnValueSubmittedListener(OnValueSubmittedListener listener) {
        this.submitListener = listener;
    }

    /**
     * Sets the listener to be called when the value was changed.
     *
     * @param listener the listener to be called
     */
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.changeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
        // Only inflates; listeners and texts are set later in onViewCreated, once the config is
        // known.
        binding = RangeInputBinding.inflate(LayoutInflater.from(getContext()), container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // getCurrentValue is evaluated before the flag is read, so the flag reflects the
            // current text.
            if (valueHelper.isValidValue(getCurrentValue()) && !inputUnparseable) {
                submitValue();
            }

            // consume event
            return true;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fails fast if the fragment was not created through newInstance.
        Bundle arguments = Preconditions.checkNotNull(getArguments(), "The arguments cannot be null.");
        config = Preconditions.checkNotNull(arguments.getParcelable("rangeInputConfig"),
          "The range input cannot be null.");
        valueHelper = RangeValueHelper.create(config);

        setupViews();
    }

    private final class RangeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        private TpmwRangeInputConfig.Range range;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // remove listener to avoid circular update
            binding.value.removeTextChangedListener(textWatcher);

            // E.g. min 10, step 2.5 and progress 3 give 17.5.
            double value = range.getMin() + (progress * range.getStep());
            binding.value.setText(valueHelper.formatPlain(value));
            // Keeps the cursor after the last character the slider wrote.
            binding.value.setSelection(binding.value.getText().length());

            binding.value.addTextChangedListener(textWatcher);

            // updateApplyState may show the error again if the slider value is not valid, e.g. a
            // max that is not a whole number of steps from min.
            binding.error.setVisibility(View.GONE);
            updateApplyState();
            notifyValueChanged();
        }

        private RangeSeekBarListener(TpmwRangeInputConfig.Range range) {
            this.range = range;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private class RangeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Without a range there is no seek bar, and the change listener is not notified for
            // typed text.
            if (config.getRange() != null) {
                binding.seekBar.setOnSeekBarChangeListener(null); // disable listener to avoid circular update
                binding.seekBar.setProgress(valueHelper.getProgressForValue(getCurrentValue()));
                binding.seekBar.setOnSeekBarChangeListener(seekBarListener);
                notifyValueChanged();
            }

            // Runs for every edit, with or without a range.
            updateApplyState();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detached so that setText and setSelection below do not call the watcher again.
            binding.value.removeTextChangedListener(textWatcher);
            String currentText = s.toString();
            // Drops one leading zero once the text is longer than one character, so "05" becomes
            // "5"; a zero before the decimal separator stays, so "0.5" can be typed.
            if (currentText.startsWith("0") && currentText.length() > 1
              && currentText.charAt(1) != decimalSeparator) {
                binding.value.setText(currentText.substring(1));
            }
            // Keeps the cursor at the end after the text may have been shortened.
            binding.value.setSelection(binding.value.getText().length());
            binding.value.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Receives the parsed current value, which is 0.0 for empty or unparseable text.
     */
    public interface OnValueSubmittedListener {
        void onValueSubmitted(double newValue);
    }

    /**
     * Called from slider moves and, when a range is set, from typing, with the parsed current
     * value.
     */
    public interface OnValueChangedListener {
        void onValueChanged(double newValue);
    }
}
