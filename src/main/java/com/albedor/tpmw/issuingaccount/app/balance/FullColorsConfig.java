/*
 * Holds a BalanceRowStyle as an immutable value: three BalanceColorConfig references for the
 * current, available and reserved rows plus four int values. The int fields are named as chart
 * colors but are returned through the accessors currentLabelRes, availableLabelRes,
 * reservedLabelRes and amountStyleRes. The nested Builder sets each field through the matching
 * style setter, rejects null configs, and throws from build() while any of the seven values is
 * unset. Equality compares all seven values through the accessors of any BalanceRowStyle.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import java.util.Objects;

import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;

/**
 * Immutable implementation of {@link BalanceRowStyle}.
 */
final class FullColorsConfig extends BalanceRowStyle {

    /**
     * After build() the three config references are non-null; the four ints are stored as given,
     * without checks.
     */
    private final BalanceColorConfig currentValueColorConfig;
    private final int currentChartColor;
    private final int currentValueColorWhenOverLimit;
    private final BalanceColorConfig availableValueColorConfig;
    private final int availableChartColor;
    private final BalanceColorConfig reservedValueColorConfig;
    private final int reservedChartColor;

    private FullColorsConfig(BalanceColorConfig currentValueColorConfig, int currentChartColor,
                             int currentValueColorWhenOverLimit, BalanceColorConfig availableValueColorConfig,
                             int availableChartColor, BalanceColorConfig reservedValueColorConfig,
                             int reservedChartColor) {
        this.currentValueColorConfig = currentValueColorConfig;
        this.currentChartColor = currentChartColor;
        this.currentValueColorWhenOverLimit = currentValueColorWhenOverLimit;
        this.availableValueColorConfig = availableValueColorConfig;
        this.availableChartColor = availableChartColor;
        this.reservedValueColorConfig = reservedValueColorConfig;
        this.reservedChartColor = reservedChartColor;
    }

    /**
     * Backed by availableChartColor, the same field that setAvailableLabelRes writes, so a value
     * set under the LabelRes name comes back unchanged here.
     */
    @Override
    public int availableLabelRes() {
        return availableChartColor;
    }

    @Override
    public BalanceColorConfig availableColors() {
        return availableValueColorConfig;
    }

    /**
     * Returns currentChartColor, which setCurrentLabelRes fills.
     */
    @Override
    public int currentLabelRes() {
        return currentChartColor;
    }

    @Override
    public BalanceColorConfig currentColors() {
        return currentValueColorConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The three configs are compared with equals and the four ints with ==, all read through
        // the other object's accessors; a single differing value makes the result false.
        if (o instanceof BalanceRowStyle) {
            BalanceRowStyle other = (BalanceRowStyle) o;
            return currentValueColorConfig.equals(other.currentColors())
                    && currentChartColor == other.currentLabelRes()
                    && currentValueColorWhenOverLimit == other.amountStyleRes()
                    && availableValueColorConfig.equals(other.availableColors())
                    && availableChartColor == other.availableLabelRes()
                    && reservedValueColorConfig.equals(other.reservedColors())
                    && reservedChartColor == other.reservedLabelRes();
        }
        return false;
    }

    /**
     * Returns the field named currentValueColorWhenOverLimit, which only setAmountStyleRes writes.
     */
    @Override
    public int amountStyleRes() {
        return currentValueColorWhenOverLimit;
    }

    /**
     * Returns reservedChartColor, which setReservedLabelRes fills.
     */
    @Override
    public int reservedLabelRes() {
        return reservedChartColor;
    }

    @Override
    public BalanceColorConfig reservedColors() {
        return reservedValueColorConfig;
    }

    @Override
    public int hashCode() {
        // Mixes in the seven values in declaration order, multiplying by 1000003 before each XOR,
        // so the result depends both on the values and on which field holds them.
        return ((((((currentValueColorConfig.hashCode() ^ 0xf4243) * 1000003 ^ currentChartColor) * 1000003
                ^ currentValueColorWhenOverLimit) * 1000003 ^ availableValueColorConfig.hashCode()) * 1000003
                ^ availableChartColor) * 1000003 ^ reservedValueColorConfig.hashCode()) * 1000003
                ^ reservedChartColor;
    }

    @Override
    public String toString() {
        // Prints the field names, not the accessor names, so a logged "currentChartColor" is the
        // value that currentLabelRes() returns.
        return "Config{currentValueColorConfig=" + currentValueColorConfig + ", currentChartColor="
                + currentChartColor + ", currentValueColorWhenOverLimit=" + currentValueColorWhenOverLimit
                + ", availableValueColorConfig=" + availableValueColorConfig + ", availableChartColor="
                + availableChartColor + ", reservedValueColorConfig=" + reservedValueColorConfig
                + ", reservedChartColor=" + reservedChartColor + "}";
    }

    static final class Builder extends BalanceRowStyle.Builder {

        /**
         * Config references and Integer boxes both start as null, and build() treats null as "not
         * set"; only the config setters need a null check, because the int setters take
         * primitives.
         */
        private BalanceColorConfig currentValueColorConfig;
        private Integer currentChartColor;
        private Integer currentValueColorWhenOverLimit;
        private BalanceColorConfig availableValueColorConfig;
        private Integer availableChartColor;
        private BalanceColorConfig reservedValueColorConfig;
        private Integer reservedChartColor;

        @Override
        public BalanceRowStyle.Builder setAvailableLabelRes(int availableLabelRes) {
            availableChartColor = availableLabelRes;
            return this;
        }

        @Override
        public BalanceRowStyle.Builder setAvailableColors(BalanceColorConfig availableColors) {
            Objects.requireNonNull(availableColors, "Null availableValueColorConfig");
            availableValueColorConfig = availableColors;
            return this;
        }

        @Override
        public BalanceRowStyle build() {
            // collect the names of all properties that were not set
            String missing = "";
            if (currentValueColorConfig == null) {
                missing += " currentValueColorConfig";
            }
            if (currentChartColor == null) {
                missing += " currentChartColor";
            }
            if (currentValueColorWhenOverLimit == null) {
                missing += " currentValueColorWhenOverLimit";
            }
            if (availableValueColorConfig == null) {
                missing += " availableValueColorConfig";
            }
            if (availableChartColor == null) {
                missing += " availableChartColor";
            }
            if (reservedValueColorConfig == null) {
                missing += " reservedValueColorConfig";
            }
            if (reservedChartColor == null) {
                missing += " reservedChartColor";
            }
            // With nothing set, the message lists all seven field names in the order of the checks
            // above, each preceded by a space.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing the four Integers cannot throw here, because each one was checked for null
            // above.
            return new FullColorsConfig(currentValueColorConfig, currentChartColor,
                    currentValueColorWhenOverLimit, availableValueColorConfig, availableChartColor,
                    reservedValueColorConfig, reservedChartColor);
        }

        @Override
        public BalanceRowStyle.Builder setCurrentLabelRes(int currentLabelRes) {
            currentChartColor = currentLabelRes;
            return this;
        }

        @Override
        public BalanceRowStyle.Builder setCurrentColors(BalanceColorConfig currentColors) {
            // Fails immediately with a NullPointerException naming the field, before any other
            // builder state changes.
            Objects.requireNonNull(currentColors, "Null currentValueColorConfig");
            currentValueColorConfig = currentColors;
            return this;
        }

        @Override
        public BalanceRowStyle.Builder setAmountStyleRes(int amountStyleRes) {
            currentValueColorWhenOverLimit = amountStyleRes;
            return this;
        }

        @Override
        public BalanceRowStyle.Builder setReservedLabelRes(int reservedLabelRes) {
            reservedChartColor = reservedLabelRes;
            return this;
        }

        @Override
        public BalanceRowStyle.Builder setReservedColors(BalanceColorConfig reservedColors) {
            Objects.requireNonNull(reservedColors, "Null reservedValueColorConfig");
            reservedValueColorConfig = reservedColors;
            return this;
        }
    }
}
