/*
 * Immutable BalanceColorConfig holding the three colors as ints, created only through the nested
 * Builder, which refuses to build until all three colors are set. equals compares with any
 * BalanceColorConfig through its three color getters. hashCode mixes the same three fields, so
 * configs that are equal here also hash alike.
 */
package com.albedor.tpmw.issuingaccount.app.balance.color;

final class BalanceColorConfigValue extends BalanceColorConfig {
    private final int positiveValueColor;
    private final int negativeValueColor;
    private final int zeroValueColor;

    @Override
    public int negativeColor() {
        return this.negativeValueColor;
    }

    @Override
    public int positiveColor() {
        return this.positiveValueColor;
    }

    @Override
    public int zeroColor() {
        return this.zeroValueColor;
    }

    /**
     * Accepts any BalanceColorConfig, not just this class, and compares the three colors through
     * the other object's accessors.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof BalanceColorConfig) {
            BalanceColorConfig that = (BalanceColorConfig) o;
            return this.positiveValueColor == that.positiveColor() && this.negativeValueColor == that.negativeColor() && this.zeroValueColor == that.zeroColor();
        } else {
            return false;
        }
    }

    /**
     * Each step multiplies by 1000003 and then XORs in one field, so field order matters: swapping
     * the positive and negative colors usually changes the hash. Int overflow wraps silently.
     */
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.positiveValueColor;
        h$ *= 1000003;
        h$ ^= this.negativeValueColor;
        h$ *= 1000003;
        h$ ^= this.zeroValueColor;
        return h$;
    }

    public String toString() {
        return "BalanceColorConfig{positiveValueColor=" + this.positiveValueColor + ", negativeValueColor=" + this.negativeValueColor + ", zeroValueColor=" + this.zeroValueColor + "}";
    }

    /**
     * This constructor is private, so instances come only from Builder.build.
     */
    private BalanceColorConfigValue(int positiveValueColor, int negativeValueColor, int zeroValueColor) {
        this.positiveValueColor = positiveValueColor;
        this.negativeValueColor = negativeValueColor;
        this.zeroValueColor = zeroValueColor;
    }

    static final class Builder extends BalanceColorConfig.Builder {
        /**
         * These are boxed so that null can mean "not set". A color of 0 is a valid ColorInt
         * (transparent) and so cannot serve as the marker.
         */
        private Integer positiveValueColor;
        private Integer negativeValueColor;
        private Integer zeroValueColor;

        Builder() {
        }

        public BalanceColorConfig.Builder setPositiveColor(int positiveValueColor) {
            this.positiveValueColor = positiveValueColor;
            return this;
        }

        public BalanceColorConfig.Builder setNegativeColor(int negativeValueColor) {
            this.negativeValueColor = negativeValueColor;
            return this;
        }

        public BalanceColorConfig.Builder setZeroColor(int zeroValueColor) {
            this.zeroValueColor = zeroValueColor;
            return this;
        }

        /**
         * Names every unset property in one message. For example, with only the positive color
         * set, it throws "Missing required properties: negativeValueColor zeroValueColor". After
         * that check, unboxing the three fields cannot fail.
         */
        public BalanceColorConfig build() {
            String missing = "";
            if (this.positiveValueColor == null) {
                missing = missing + " positiveValueColor";
            }

            if (this.negativeValueColor == null) {
                missing = missing + " negativeValueColor";
            }

            if (this.zeroValueColor == null) {
                missing = missing + " zeroValueColor";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new BalanceColorConfigValue(this.positiveValueColor, this.negativeValueColor, this.zeroValueColor);
            }
        }
    }
}
