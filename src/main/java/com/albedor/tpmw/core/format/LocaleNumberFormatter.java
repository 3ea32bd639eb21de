package com.albedor.tpmw.core.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Provides methods for formatting core numbers into strings, which can be displayed to the user.
 *
 */
public final class LocaleNumberFormatter implements NumberFormatter {

    /**
     * Fixed at construction. Each format call builds a new DecimalFormat, so no formatting state
     * carries over between calls.
     */
    private Locale locale;

    /**
     * Creates a new instance of this class.
     *
     * @param locale locale to use
     */
    private LocaleNumberFormatter(Locale locale) {
        this.locale = locale;
    }

    /**
     * Sets the maximum fraction digits of a <code>DecimalFormat</code> and the HALF_UP
     * rounding mode.
     *
     * @param format         the given format
     * @param fractionDigits max fraction digits to use
     * @return the updated format
     */
    private DecimalFormat configure(DecimalFormat format, int fractionDigits) {
        format.setMaximumFractionDigits(fractionDigits);
        // HALF_UP replaces DecimalFormat's HALF_EVEN default: 0.125 at two digits gives 0.13, not
        // 0.12.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * Creates a default instance of this formatter.
     *
     * @return a <code>NumberFormatter</code>
     */
    public static LocaleNumberFormatter createDefault() {
        return new LocaleNumberFormatter(Locale.getDefault());
    }

    /**
     * Builds a DecimalFormat pattern for creating "full" number formats given the amount of fraction digits
     * provided.
     *
     * @param fractionDigits amount of fraction digits to use
     * @return a format string e.g. `,##0.00` for `fractionDigits = 2`
     */
    private String buildPattern(int fractionDigits) {
        StringBuilder format = new StringBuilder();
        // With zero digits this yields ",##0.", whose bare point makes DecimalFormat always show
        // the separator, as in "5.". That is why formatPrecise handles zero separately.
        format.append(",##0.");
        for (int i = 0; i < fractionDigits; i++) {
            format.append("0");
        }
        return format.toString();
    }

    /**
     * Creates a new <code>DecimalFormat</code> instance for the configured locale.
     *
     * @param fractionDigits max fraction digits allowed
     * @return an instance of <code>DecimalFormat</code>
     */
    private DecimalFormat createFormat(int fractionDigits) {
        return configure((DecimalFormat) NumberFormat.getNumberInstance(locale), fractionDigits);
    }

    // Locale format with the fixed fraction digits pattern applied
    private DecimalFormat createPatternFormat(int fractionDigits) {
        DecimalFormat format = createFormat(fractionDigits);
        // The pattern sets both minimum and maximum fraction digits to the number of zeros. For
        // example, two digits turn 1234.5 into 1,234.50 under an English locale.
        format.applyPattern(buildPattern(fractionDigits));
        return format;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String formatFull(BigDecimal number) {
        // Trailing zeros are dropped, so 1.50 formats as 1.5. Digits beyond 14 are rounded half
        // up.
        DecimalFormat format = createFormat(14);
        return format.format(number);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String formatPrecise(BigDecimal number, int fractionDigits) {
        if (fractionDigits == 0) {
            return formatFixed(number, 0);
        }

        DecimalFormat format = createPatternFormat(fractionDigits);
        return format.format(number);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String formatFixed(BigDecimal number, int fractionDigits) {
        DecimalFormat format = createFormat(fractionDigits);
        return format.format(number);
    }
}
