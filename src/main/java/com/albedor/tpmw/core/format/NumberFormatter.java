package com.albedor.tpmw.core.format;

import java.math.BigDecimal;

/**
 * Provides methods for formatting core numbers into strings, which can be displayed to the user.
 *
 */
public interface NumberFormatter {
    /**
     * Formats a number with the locale's number format, showing at most 14 fraction digits.
     *
     * @param number number to format
     * @return string containing the formatted number
     */
    String formatFull(BigDecimal number);

    /**
     * Formats a number with grouping, always showing exactly <code>fractionDigits</code>
     * fraction digits. For zero fraction digits it behaves like
     * {@link #formatFixed(BigDecimal, int)}.
     *
     * @param number         number to format
     * @param fractionDigits fraction digits to show
     * @return string containing the formatted number
     */
    String formatPrecise(BigDecimal number, int fractionDigits);

    /**
     * Formats a number with the locale's number format, rounding half up to at most
     * <code>fractionDigits</code> fraction digits.
     *
     * @param number         number to format
     * @param fractionDigits max fraction digits allowed
     * @return string containing the formatted number
     */
    String formatFixed(BigDecimal number, int fractionDigits);
}
