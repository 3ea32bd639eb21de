package com.albedor.tpmw.issuingaccount.app.balance.color;

import androidx.annotation.ColorInt;

/**
 * Configuration for the balance colors for positive, negative and zero values.
 */
public abstract class BalanceColorConfig {

    /**
     * All three colors must be set, otherwise build() throws IllegalStateException.
     */
    public static Builder builder() {
        return new BalanceColorConfigValue.Builder();
    }

    public abstract int positiveColor();

    public abstract int negativeColor();

    public abstract int zeroColor();

    /**
     * Chooses the color by sign. For example, 12.5 gives positiveColor and -0.01 gives
     * negativeColor. Both 0.0 and -0.0 give zeroColor, and so does NaN, because both comparisons
     * are false for it.
     */
    public int colorFor(double value) {
        int color;
        if (value > 0) {
            color = positiveColor();
        } else if (value < 0) {
            color = negativeColor();
        } else {
            color = zeroColor();
        }
        return color;
    }

    /**
     * Builder for {@link BalanceColorConfig}.
     */
    public abstract static class Builder {

        /**
         * Sets the color for positive amounts.
         *
         * @param color the color
         * @return this {@code Builder} object
         */
        public abstract Builder setPositiveColor(@ColorInt int color);

        /**
         * Sets the color for negative amounts.
         *
         * @param color the color
         * @return this {@code Builder} object
         */
        public abstract Builder setNegativeColor(@ColorInt int color);

        /**
         * Sets the color for zero amounts.
         *
         * @param color the color
         * @return this {@code Builder} object
         */
        public abstract Builder setZeroColor(@ColorInt int color);

        /**
         * Build the {@link BalanceColorConfig}.
         *
         * @return the built model
         */
        public abstract BalanceColorConfig build();
    }
}
