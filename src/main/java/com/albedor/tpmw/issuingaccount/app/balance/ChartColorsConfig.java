/*
 * Holds four int colors for a credit balance view: current, current amount, available and
 * reserved. The value is immutable and compares equal to any CreditBalanceView.CreditBalanceColors
 * that has the same four values. The nested Builder stores each color in an Integer box, so null
 * marks an unset color. Its build() throws unless all four setters have run.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

/**
 * Immutable implementation of {@link CreditBalanceView.CreditBalanceColors}.
 */
final class ChartColorsConfig extends CreditBalanceView.CreditBalanceColors {

    /**
     * The ints are stored exactly as passed, without range or validity checks.
     */
    private final int currentChartColor;
    private final int currentValueColorWhenOverLimit;
    private final int availableChartColor;
    private final int reservedChartColor;

    private ChartColorsConfig(int currentChartColor, int currentValueColorWhenOverLimit,
                              int availableChartColor, int reservedChartColor) {
        this.currentChartColor = currentChartColor;
        this.currentValueColorWhenOverLimit = currentValueColorWhenOverLimit;
        this.availableChartColor = availableChartColor;
        this.reservedChartColor = reservedChartColor;
    }

    @Override
    public int availableColor() {
        return availableChartColor;
    }

    @Override
    public int currentColor() {
        return currentChartColor;
    }

    @Override
    public int currentAmountColor() {
        // The value returned as currentAmountColor is held in the field named
        // currentValueColorWhenOverLimit and is written by setCurrentAmountColor.
        return currentValueColorWhenOverLimit;
    }

    @Override
    public int reservedColor() {
        return reservedChartColor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // All four colors are compared with ==, read through the other object's accessors, so the
        // comparison also works against other implementations.
        if (o instanceof CreditBalanceView.CreditBalanceColors) {
            CreditBalanceView.CreditBalanceColors other = (CreditBalanceView.CreditBalanceColors) o;
            return currentChartColor == other.currentColor()
                    && currentValueColorWhenOverLimit == other.currentAmountColor()
                    && availableChartColor == other.availableColor()
                    && reservedChartColor == other.reservedColor();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes in the fields in the order current, current amount, available, reserved; each step
        // multiplies by 1000003 and XORs in the next value, so equal colors in different roles
        // normally hash differently.
        return (((currentChartColor ^ 0xf4243) * 1000003 ^ currentValueColorWhenOverLimit) * 1000003
                ^ availableChartColor) * 1000003 ^ reservedChartColor;
    }

    @Override
    public String toString() {
        return "Config{currentChartColor=" + currentChartColor + ", currentValueColorWhenOverLimit="
                + currentValueColorWhenOverLimit + ", availableChartColor=" + availableChartColor
                + ", reservedChartColor=" + reservedChartColor + "}";
    }

    static final class Builder extends CreditBalanceView.CreditBalanceColors.Builder {

        /**
         * Boxed so that null can mean "unset"; the setters take primitives, so they cannot pass
         * null and need no null check.
         */
        private Integer currentChartColor;
        private Integer currentValueColorWhenOverLimit;
        private Integer availableChartColor;
        private Integer reservedChartColor;

        @Override
        public CreditBalanceView.CreditBalanceColors.Builder setAvailableColor(int availableColor) {
            availableChartColor = availableColor;
            return this;
        }

        @Override
        public CreditBalanceView.CreditBalanceColors build() {
            // collect the names of all properties that were not set
            String missing = "";
            if (currentChartColor == null) {
                missing += " currentChartColor";
            }
            if (currentValueColorWhenOverLimit == null) {
                missing += " currentValueColorWhenOverLimit";
            }
            if (availableChartColor == null) {
                missing += " availableChartColor";
            }
            if (reservedChartColor == null) {
                missing += " reservedChartColor";
            }
            // For example, if only setCurrentColor was called, the message lists "
            // currentValueColorWhenOverLimit availableChartColor reservedChartColor" after the
            // colon.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Auto-unboxing into the int constructor parameters cannot hit null, because every box
            // was checked above.
            return new ChartColorsConfig(currentChartColor, currentValueColorWhenOverLimit,
                    availableChartColor, reservedChartColor);
        }

        @Override
        public CreditBalanceView.CreditBalanceColors.Builder setCurrentColor(int currentColor) {
            currentChartColor = currentColor;
            return this;
        }

        @Override
        public CreditBalanceView.CreditBalanceColors.Builder setCurrentAmountColor(int currentAmountColor) {
            currentValueColorWhenOverLimit = currentAmountColor;
            return this;
        }

        @Override
        public CreditBalanceView.CreditBalanceColors.Builder setReservedColor(int reservedColor) {
            reservedChartColor = reservedColor;
            return this;
        }
    }
}
