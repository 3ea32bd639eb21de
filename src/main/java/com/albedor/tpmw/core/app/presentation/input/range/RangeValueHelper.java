package com.albedor.tpmw.core.app.presentation.input.range;

import com.albedor.tpmw.core.app.presentation.util.NumberFormatUtils;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.currency.CurrencyFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Performs transformation, formatting and validation operations based on the configuration of a
 * range input.
 * Use this class to simplify the work with values stored in a range input.
 */
class RangeValueHelper {
    private CurrencyFormatter formatter;
    private TpmwRangeInputConfig config;

    /**
     * Creates a helper using the given dependencies.
     *
     * @param formatter used to format values within this range
     * @param config       defines the ranges input format
     */
    RangeValueHelper(CurrencyFormatter formatter, TpmwRangeInputConfig config) {
        this.formatter = formatter;
        this.config = config;
    }

    static RangeValueHelper create(TpmwRangeInputConfig config) {
        CurrencyFormatter formatter = RangeInputFormatters.getFormatter();
        return new RangeValueHelper(formatter, config);
    }

    private String formatValue(double value, CurrencyFormatter.CurrencyStyle currencyStyle) {
        // Decimals follow the step: step 0.25 gives 2, step 5 gives 0.
        int decimals = 0; // no decimals without a range
        if (config.getRange() != null) {
            decimals = countDecimals(config.getRange().getStep());
        }

        // With a description the value is formatted as a currency amount, and the formatter only
        // decides decimals yes or no. The step's exact count is used only in the plain path.
        if (config.getDescription().isPresent()) {
            CurrencyAmount amount = CurrencyAmount.builder().setAmount(BigDecimal.valueOf(value))
                .setCurrencyCode(CurrencyCode.of(config.getDescription().get()))
                .build();
            if (decimals == 0) {
                return formatter.formatWithDecimals(amount, currencyStyle, CurrencyFormatter.Decimals.NO);
            } else {
                return formatter.formatWithDecimals(amount, currencyStyle, CurrencyFormatter.Decimals.YES);
            }
        } else {
            return NumberFormatUtils.formatPrecise(BigDecimal.valueOf(value), decimals);
        }
    }

    /**
     * Counts the decimal digits of a specific double value.
     *
     * @param value to be checked
     * @return number of decimals, at least 0
     */
    int countDecimals(double value) {
        // BigDecimal.valueOf() uses the double's shortest string form, so 0.1 counts as 1 decimal.
        // Step 100 strips to 1E+2 with scale -2, hence the clamp to 0.
        BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
        // a negative scale means a whole number with trailing zeros
        if (decimal.scale() < 0) {
            return 0;
        }

        return decimal.scale();
    }

    /**
     * Checks whether the given number has decimals.
     *
     * @param value to be checked
     * @return {@code true} if the value has decimals, {@code false} otherwise
     */
    boolean hasDecimals(double value) {
        return countDecimals(value) != 0;
    }

    /**
     * Checks whether the given number is a multiple of step size value. For that purpose, the
     * specified number <code>number</code> and the step size are shifted to the right by the number
     * of decimals of the step size. Then the remainder is calculated by the step size value. If the
     * remainder is 0 then the number is considered a multiple.
     *
     * @param number       value to be validated
     * @param stepSizeValue size of a single step
     * @return {@code true} if <code>number</code> is a multiple of <code>stepSizeValue</code>
     */
    boolean isMultipleOf(double number, double stepSizeValue) {
        int stepDecimals = countDecimals(stepSizeValue);

        // Both values are shifted to whole numbers. With step 0.25, 2.75 becomes 275 against 25
        // and leaves remainder 0; 2.8 becomes 280 and leaves 5, so it is not a multiple. A step of
        // 0 throws ArithmeticException.
        BigDecimal shiftedNumber = BigDecimal.valueOf(number).movePointRight(stepDecimals);
        BigDecimal shiftedStepValue =
          BigDecimal.valueOf(stepSizeValue).movePointRight(stepDecimals);

        BigDecimal[] result = shiftedNumber.divideAndRemainder(shiftedStepValue);
        return result[1].compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * Formats the given value by applying as many decimals as defined in this range and, if the
     * configuration has a currency, a currency symbol.
     *
     * @param value which should be formatted
     * @return the given value formatted with decimals and a currency symbol.
     */
    String formatWithSymbol(double value) {
        return formatValue(value, CurrencyFormatter.CurrencyStyle.YES);
    }

    /**
     * Formats the given value by applying as many decimals as defined in this range, but without a
     * currency symbol.
     *
     * @param value which should be formatted
     * @return the given value formatted with decimals.
     */
    String formatPlain(double value) {
        return formatValue(value, CurrencyFormatter.CurrencyStyle.NO);
    }

    /**
     * Checks whether the given input value is a valid value in this range.
     * <p>
     * If this helper has no range specified, every value is valid.
     *
     * @param value The value to be checked
     * @return {@code true} if the value is valid, {@code false} otherwise
     */
    boolean isValidValue(double value) {
        TpmwRangeInputConfig.Range range = config.getRange();
        // Min and max are both inclusive.
        return range == null
          || value >= range.getMin() && value <= range.getMax() && isMultipleOf(value, range.getStep());
    }

    /**
     * Gets the maximum progress of a slider used with this range.
     * <p>
     * The maximum value is the number of steps required to reach the maximum value.
     *
     * @return the maximum progress required to reach the upper end of this range.
     */
    int getMaxProgress() {
        int maxProgress = 0;
        TpmwRangeInputConfig.Range range = config.getRange();

        if (range != null) {
            // Counts whole steps only, rounding down. Min 0, max 100, step 5 gives 20, and
            // max 102 also gives 20.
            maxProgress = BigDecimal.valueOf(range.getMax()).subtract(BigDecimal.valueOf(range.getMin()))
              .divide(BigDecimal.valueOf(range.getStep()), 0, RoundingMode.DOWN).intValue();
        }
        return maxProgress;
    }

    /**
     * Gets the required progress of a slider used with this range to reach the given value.
     *
     * @param value The value to obtain the progress for
     * @return The required progress to reach <code>value</code>
     */
    int getProgressForValue(double value) {
        int progress = 0;
        TpmwRangeInputConfig.Range range = config.getRange();

        if (range != null) {
            // Counts steps from min while below the value, capped at max, so values between steps
            // round up. With min 0 and step 5, value 12 gives 3, which is 15. Any value at or
            // below min gives 0.
            for (double current = config.getRange().getMin();
                 current < value && current < config.getRange().getMax(); current += config.getRange().getStep()) {
                progress += 1;
            }
        }
        return progress;
    }

}
