/*
 * Lets the user enter an optional minimum and maximum amount in a bottom-sheet dialog and hands
 * both back as raw strings. The constructor inflates the layout, wires the buttons and chips, caps
 * the field length and attaches one validation watcher per field. Each watcher also looks at the
 * other field, so the two values are judged together as a range. show() pre-fills the fields and
 * opens the dialog. Apply passes both strings plus the inclusive flag to the selection listener,
 * and Cancel only calls the reset listener.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.app.Activity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.albedor.scd.app.databinding.ScdLayoutAmountEntryBottomSheetBinding;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.core.app.presentation.util.KeyboardUtils;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.swisscard.prod.R;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class AmountFilterSheet {

    /**
     * Must match the whole input: digits, an optional dot, then optional digits. "12.50", "12."
     * and "0" pass, while ".5", "-3" and "1.2.3" fail.
     */
    private static final Pattern amountPattern = Pattern.compile("(([0-9]+\\.?\\d*)|([0]\\.\\d*)|[0])");

    private final Logger logger = LoggerFactory.getLogger(AmountFilterSheet.class);

    private final Activity activity;

    private final ScdLayoutAmountEntryBottomSheetBinding binding;

    /**
     * Starts true. Checking the credit chip sets it to false, and checking the debit chip sets it
     * back to true.
     */
    private boolean inclusive = true;

    private BottomSheetDialog dialog;

    /**
     * This and toAmount are written only by onApply, as the field text or an empty string.
     */
    private String fromAmount;

    private String toAmount;

    AmountFilterSheet(Activity activity, OnAmountSelectedListener selectedListener,
                      OnResetListener resetListener, CurrencyCode currencyCode) {
        this.activity = activity;

        // With no parent the attach flag has no effect, and setContentView later places the root
        // view into the dialog.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.scd_layout_amount_entry_bottom_sheet,
                null,
                true
        );

        bindListeners(selectedListener, resetListener, currencyCode);

        // Each field takes nine characters at most, e.g. "123456.78". setFilters replaces any
        // filters the layout declared.
        binding.minAmountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        binding.maxAmountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

        // Only the minimum field needs this, because show() always requests focus there when the
        // sheet opens.
        binding.minAmountEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> onAmountFocusChanged(v, hasFocus));

        // Each field's watcher is handed the other field, so editing either one re-evaluates both
        // the format and the range.
        addValidationWatcher(binding.minAmountEditText, binding.minAmountTextLayout, binding.maxAmountEditText, binding.maxAmountTextLayout);
        addValidationWatcher(binding.maxAmountEditText, binding.maxAmountTextLayout, binding.minAmountEditText, binding.minAmountTextLayout);

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    private void addValidationWatcher(TextInputEditText editText1,
                                      final IconTextInputLayout errorLayout1,
                                      TextInputEditText editText2,
                                      final IconTextInputLayout errorLayout2) {

        editText1.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // For non-empty input the format is checked first. If the other field also has
                // text, the range check then decides both Apply and this field's error. For
                // example, min "50" with max "20" disables Apply and marks the field being edited.
                if (!TextUtils.isEmpty(sequence)) {
                    errorLayout1.setClearIcon(R.drawable.scd_ic_input_clear);
                    setErrorState(!isValidAmount(sequence.toString()), errorLayout1);
                    binding.applyButton.setEnabled(isValidAmount(sequence.toString()));

                    if (!TextUtils.isEmpty(editText2.getText())) {
                        // The other field's error is cleared here, so after a range check only the
                        // edited field can show an error.
                        setErrorState(false, errorLayout2);
                        binding.applyButton.setEnabled(isRangeValid());
                        setErrorState(!isRangeValid(), errorLayout1);
                    }
                } else {
                    // Emptying this field clears its error; the other field keeps a format check,
                    // and Apply is enabled only when that field is empty or well formed.
                    setErrorState(false, errorLayout1);
                    boolean otherValid = TextUtils.isEmpty(editText2.getText())
                            || isValidAmount(editText2.getText().toString());
                    setErrorState(!otherValid, errorLayout2);
                    binding.applyButton.setEnabled(otherValid);
                }
            }
        });
    }

    /**
     * Shows or clears the shared value-error text on the given layout, toggling its error state to
     * match.
     */
    private void setErrorState(boolean on, IconTextInputLayout errorLayout) {
        errorLayout.setErrorEnabled(on);
        if (on) {
            errorLayout.setError(activity.getString(R.string.core_rangeInput_valueError));
        } else {
            errorLayout.setError(null);
        }
    }

    /**
     * The header shows the currency code when one is given, and the generic amount title
     * otherwise.
     */
    private void bindListeners(OnAmountSelectedListener selectedListener, OnResetListener resetListener, CurrencyCode currencyCode) {
        if(currencyCode != null) {
            binding.descriptionText.setText(String.format("%s", currencyCode.getCode()));
        }
        else {
            binding.descriptionText.setText(String.format("%s", activity.getString(R.string.scd_transactionsFilter_amountSectionTitle_text)));
        }
        binding.applyButton.setOnClickListener(v -> onApply(selectedListener, v));
        // Cancel only notifies the reset listener and does not dismiss the dialog itself.
        binding.cancelButton.setOnClickListener(v -> resetListener.execute());
        binding.creditChip.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onFirstModeChecked(buttonView, isChecked));
        binding.debitChip.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> onSecondModeChecked(buttonView, isChecked));
    }

    /**
     * Parses both fields as BigDecimal. An empty or unparsable field throws NumberFormatException,
     * which is logged and yields false. compareTo ignores scale, so "5" against "5.00" counts as
     * equal and valid, while "10" against "9.99" is invalid.
     */
    private boolean isRangeValid() {
        final String sMin = binding.minAmountEditText.getText().toString();
        final String sMax = binding.maxAmountEditText.getText().toString();

        try {
            BigDecimal min = new BigDecimal(sMin);
            BigDecimal max = new BigDecimal(sMax);

            return min.compareTo(max) <= 0;
        } catch (NumberFormatException e) {
            logger.error("Amount could not be parsed.", e);
        }

        return false;
    }

    private boolean isValidAmount(String amount) {
        return amountPattern.matcher(amount).matches();
    }

    /**
     * No validation happens here; the button's enabled state, set by the watchers and show(), is
     * the only gate. A null Editable becomes an empty string.
     */
    private void onApply(OnAmountSelectedListener selectedListener, View v) {
        fromAmount = (binding.minAmountEditText.getText()!= null)
                ? binding.minAmountEditText.getText().toString()
                : "";
        toAmount = (binding.maxAmountEditText.getText()!= null)
                ? binding.maxAmountEditText.getText().toString()
                : "";
        selectedListener.onAmountSelected(fromAmount, toAmount, inclusive);
    }

    /**
     * Unchecking the credit chip re-checks it unless debit is checked, so a tap cannot leave both
     * chips unchecked. Trace with debit checked: checking credit sets inclusive to false and
     * unchecks debit. Debit's handler then calls setChecked(false) on debit again, which changes
     * nothing and ends the chain.
     */
    private void onFirstModeChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            inclusive = false;
            binding.debitChip.setChecked(false);
        } else {
            binding.creditChip.setChecked(!binding.debitChip.isChecked());
        }
    }

    /**
     * Mirrors the credit handler: checking debit sets inclusive to true and unchecks credit.
     */
    private void onSecondModeChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            inclusive = true;
            binding.creditChip.setChecked(false);
        } else {
            binding.debitChip.setChecked(!binding.creditChip.isChecked());
        }
    }

    /**
     * On focus, asks for the keyboard to be shown and the window resized so the fields stay above
     * it.
     */
    private void onAmountFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Also hides the keyboard that the minimum field's focus handler asked for.
     */
    void dismiss() {
        dialog.dismiss();
        KeyboardUtils.hideKeyboard(activity);
    }

    void show(final String fromAmount,
              final String toAmount) {

        // Setting the text fires the validation watchers, so Apply's state is first derived from
        // the prefilled values.
        binding.minAmountEditText.setText(fromAmount == null ?
                "" :
                fromAmount);
        binding.maxAmountEditText.setText(toAmount == null ?
                "" :
                toAmount);
        // Any prefilled value forces Apply on, overriding what the watchers decided even when the
        // stored range fails the check.
        if (fromAmount != null || toAmount != null) {
            binding.applyButton.setEnabled(true);
        }
        // Focusing before show() triggers onAmountFocusChanged, so the keyboard opens together
        // with the sheet.
        binding.minAmountEditText.requestFocus();

        dialog.show();
    }

    /**
     * min and max are the raw field texts, possibly empty, and inclusive reflects the chip choice.
     */
    public interface OnAmountSelectedListener {
        void onAmountSelected(final String min,
                              final String max,
                              boolean inclusive);
    }

    public interface OnResetListener {
        void execute();
    }
}
