/*
 * Lets the user pick an optional from date and to date in a bottom-sheet dialog and returns them
 * as epoch milliseconds. Both fields are read-only: tapping one opens a MaterialDatePicker. The
 * picker's selection is written to the field as short-format text and to fromMillis or toMillis,
 * then checked as a range. Emptying a field nulls the matching value. Apply hands the two
 * possibly-null values to the applied listener, and Cancel only calls the clear listener.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.albedor.scd.app.binding.DateRangeFilterBinding;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.swisscard.prod.R;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class DateRangeFilterSheet {

    private final Logger logger = LoggerFactory.getLogger(DateRangeFilterSheet.class);

    /**
     * Used for strings, date formatting and the keyboard service. Cast to AppCompatActivity, it
     * also supplies the fragment manager the pickers need.
     */
    private Activity activity;

    private DateRangeFilterBinding binding;

    private BottomSheetDialog dialog;

    /**
     * These are the values Apply reports; the field text only displays them, and null means no
     * bound on that side.
     */
    private Long fromMillis;
    private Long toMillis;

    DateRangeFilterSheet(Activity activity,
                         OnDatesAppliedListener selectedListener,
                         OnClearListener clearListener) {

        this.activity = activity;

        // With a null parent the attach flag is ignored, and setContentView later puts the root
        // view into the dialog.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.scd_layout_date_range_entry_bottom_sheet,
                null,
                true
        );

        bindListeners(selectedListener, clearListener);

        binding.fromDateLayout.setClearIcon(R.drawable.scd_ic_input_clear);
        setupFromField(activity);

        // Reacts only when the field becomes empty. Non-empty text comes from the picker, whose
        // handler runs the validation itself.
        binding.fromDateEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {

                super.onTextChanged(s, start, before, count);

                if (TextUtils.isEmpty(s)) {
                    fromMillis = null;
                    refreshConfirmButton();
                }
            }
        });

        binding.toDateLayout.setClearIcon(R.drawable.scd_ic_input_clear);
        setupToField(activity);

        binding.toDateEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {

                super.onTextChanged(s, start, before, count);

                if (TextUtils.isEmpty(s)) {
                    toMillis = null;
                    refreshConfirmButton();
                }
            }
        });

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    /**
     * Bounds the from picker from the epoch up to the current moment. The set call copies the
     * calendar's own fields back and leaves seconds and milliseconds as they were, so the end
     * bound is the current time. The same bounds are passed to the DateRangeValidator.
     */
    private CalendarConstraints createConstraints() {
        CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DATE),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE)
        );
        long yesterday = cal.getTimeInMillis();

        DateRangeValidator.Builder b = DateRangeValidator.newBuilder();
        b.setStart(0L).setEnd(yesterday).build();

        constraintsBuilder.setStart(0L);
        constraintsBuilder.setEnd(yesterday);
        constraintsBuilder.setValidator(b.build());

        return constraintsBuilder.build();
    }

    /**
     * Runs when a field is emptied. Apply stays enabled while at least one date remains, so
     * clearing both dates disables it.
     */
    private void refreshConfirmButton() {
        clearErrors();
        binding.applyButton.setEnabled(fromMillis != null || toMillis != null);
    }

    /**
     * First re-syncs the stored values with the fields, then enables Apply whenever either side is
     * open. With both dates set, from must not be later than to, and an error appears only on the
     * field named by fieldResourceId. For example, from 2000 with to 1000 disables Apply and marks
     * the field just picked, while equal values pass.
     */
    private void validateRange(final int fieldResourceId) {
        clearErrors();

        fromMillis = TextUtils.isEmpty(binding.fromDateEditText.getText()) ? null : fromMillis;
        toMillis = TextUtils.isEmpty(binding.toDateEditText.getText()) ? null : toMillis;

        if (fromMillis == null || toMillis == null) {
            // there is no range defined
            binding.applyButton.setEnabled(true);
            clearErrors();
        } else {
            try {
                BigDecimal min = new BigDecimal(fromMillis);
                BigDecimal max = new BigDecimal(toMillis);

                final boolean valid = min.compareTo(max) <= 0;
                if (!valid) {
                    String errorText = activity.getString(R.string.core_rangeInput_valueError);
                    if (fieldResourceId == binding.fromDateLayout.getId()) {
                        binding.fromDateLayout.setError(errorText);
                    } else {
                        binding.toDateLayout.setError(errorText);
                    }
                }
                binding.applyButton.setEnabled(valid);

            } catch (NumberFormatException e) {
                logger.error("Date could not be parsed.", e);
            }
        }
    }

    private void clearErrors() {
        binding.fromDateLayout.setError(null);
        binding.toDateLayout.setError(null);
    }

    private static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view = activity.getCurrentFocus();

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }

        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Removing the key listener stops typing into the field, so dates can only come from the
     * picker.
     */
    private void setupFromField(Activity activity) {
        binding.fromDateEditText.setKeyListener(null);
        binding.fromDateEditText.setOnClickListener((View v) -> showFromPicker(activity, v));
    }

    private void setupToField(Activity activity) {
        binding.toDateEditText.setKeyListener(null);
        binding.toDateEditText.setOnClickListener((View v) -> showToPicker(activity, v));
    }

    /**
     * Both date fields suppress the soft keyboard on focus, and their focus handlers additionally
     * hide any keyboard that is already open.
     */
    private void bindListeners(OnDatesAppliedListener selectedListener, OnClearListener clearListener) {
        binding.toDateEditText.setShowSoftInputOnFocus(false);
        binding.toDateEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> onToFocusChanged(v, hasFocus));
        binding.fromDateEditText.setShowSoftInputOnFocus(false);
        binding.fromDateEditText.setOnFocusChangeListener((View v, boolean hasFocus) -> onFromFocusChanged(v, hasFocus));
        binding.applyButton.setOnClickListener(v -> clearEmptyDates(v));
        // Apply reports the stored values, each possibly null, and does not dismiss the sheet.
        binding.applyButton.setOnClickListener(v -> onApply(selectedListener, v));
        binding.cancelButton.setOnClickListener(v -> clearListener.execute());
    }

    /**
     * createConstraints limits this picker to dates up to now, and its positive button writes the
     * choice back to the field.
     */
    private void showFromPicker(Activity activity, View v) {
        final MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(createConstraints())
                .setTitleText(activity.getString(R.string.scd_transactionsFilter_fromDate_text))
                .build();
        datePicker.show(((AppCompatActivity) activity).getSupportFragmentManager(), "datePicker");
        datePicker.addOnPositiveButtonClickListener(aLong -> onFromDateSelected(activity, datePicker, aLong));
    }

    /**
     * This picker is built without calendar constraints, so a to date earlier than the from date
     * is caught only afterwards by validateRange.
     */
    private void showToPicker(Activity activity, View v) {
        final MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(activity.getString(R.string.scd_transactionsFilter_toDate_text))
                .build();
        datePicker.show(((AppCompatActivity) activity).getSupportFragmentManager(), "datePicker");
        datePicker.addOnPositiveButtonClickListener(aLong -> onToDateSelected(activity, datePicker, aLong));
    }

    private void onToFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && dialog.getWindow() != null) {
            hideKeyboard(activity);
        }
    }

    private void onFromFocusChanged(View v, boolean hasFocus) {
        if (hasFocus && dialog.getWindow() != null) {
            hideKeyboard(activity);
        }
    }

    /**
     * Nulls each stored value whose field text is empty.
     */
    private void clearEmptyDates(View v) {
        fromMillis = TextUtils.isEmpty(binding.fromDateEditText.getText()) ? null : fromMillis;
        toMillis = TextUtils.isEmpty(binding.toDateEditText.getText()) ? null : toMillis;
    }

    private void onApply(OnDatesAppliedListener selectedListener, View v) {
        selectedListener.onDatesApplied(fromMillis, toMillis);
    }

    /**
     * Setting non-empty text does not reach the watcher's clearing path. Passing this layout's id
     * places any range error under the from field.
     */
    private void onFromDateSelected(Activity activity, MaterialDatePicker<Long> datePicker, Long aLong) {
        binding.fromDateEditText.setText(
                DateAndTimeFormatter.builder(activity)
                        .setShowDate(DateAndTimeFormatter.DateStyle.SHORT)
                        .format(datePicker.getSelection())
        );
        fromMillis = datePicker.getSelection();

        validateRange(binding.fromDateLayout.getId());
    }

    /**
     * Works like the from handler, with any range error shown under the to field.
     */
    private void onToDateSelected(Activity activity, MaterialDatePicker<Long> datePicker, Long aLong) {
        binding.toDateEditText.setText(
                DateAndTimeFormatter.builder(activity)
                        .setShowDate(DateAndTimeFormatter.DateStyle.SHORT)
                        .format(datePicker.getSelection())
        );
        toMillis = datePicker.getSelection();

        validateRange(binding.toDateLayout.getId());
    }

    /**
     * Setting the text to empty fires the clear watchers, which null the values and refresh Apply.
     * The values are then overwritten with the arguments and Apply is disabled, so reopening with
     * unchanged dates offers nothing to apply until the user picks or clears a date.
     */
    void showWithDates(final Long fromDate,
                       final Long toDate) {
        binding.fromDateEditText.setText(fromDate == null ?
                "" :
                DateAndTimeFormatter.builder(activity).setShowDate(DateAndTimeFormatter.DateStyle.SHORT).format(fromDate));
        binding.toDateEditText.setText(toDate == null ?
                "" :
                DateAndTimeFormatter.builder(activity).setShowDate(DateAndTimeFormatter.DateStyle.SHORT).format(toDate));
        fromMillis = fromDate;
        toMillis = toDate;
        binding.applyButton.setEnabled(false);

        dialog.show();
    }

    void dismiss() {
        dialog.dismiss();
    }

    /**
     * Either value may be null, meaning that side of the range is open.
     */
    public interface OnDatesAppliedListener {
        void onDatesApplied(final Long fromDate,
                            final Long toDate);
    }


    /**
     * Called by the Cancel button.
     */
    public interface OnClearListener {
        void execute();
    }
}
