/*
 * Holds the BalanceColorConfig values for a charge balance, one for the current balance and one
 * for the reserved amount, as an immutable value. The nested Builder accepts each config through a
 * setter that rejects null. Its build() creates the instance only when both are present and
 * otherwise throws with the names of the missing ones. equals and hashCode depend only on these
 * two configs.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;

import java.util.Objects;

/**
 * Immutable implementation of {@link ChargeBalanceView.ChargeBalanceModel}.
 */
final class ChargeBalanceModelValue extends ChargeBalanceView.ChargeBalanceModel {

    private final BalanceColorConfig currentValueColorConfig;
    private final BalanceColorConfig reservedValueColorConfig;

    /**
     * Reached only from Builder.build(), which has already checked both configs, so neither field
     * is null.
     */
    private ChargeBalanceModelValue(BalanceColorConfig currentValueColorConfig,
                                    BalanceColorConfig reservedValueColorConfig) {
        this.currentValueColorConfig = currentValueColorConfig;
        this.reservedValueColorConfig = reservedValueColorConfig;
    }

    @Override
    public BalanceColorConfig currentBalanceColor() {
        return currentValueColorConfig;
    }

    @Override
    public BalanceColorConfig reservedAmountColor() {
        return reservedValueColorConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ChargeBalanceView.ChargeBalanceModel with equal accessor results is equal, whichever
        // class implements it.
        if (o instanceof ChargeBalanceView.ChargeBalanceModel) {
            ChargeBalanceView.ChargeBalanceModel other = (ChargeBalanceView.ChargeBalanceModel) o;
            return currentValueColorConfig.equals(other.currentBalanceColor())
                    && reservedValueColorConfig.equals(other.reservedAmountColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Order matters in this combination: the current config is mixed in first and then
        // multiplied, so exchanging the two configs normally yields a different hash.
        return (currentValueColorConfig.hashCode() ^ 0xf4243) * 1000003 ^ reservedValueColorConfig.hashCode();
    }

    @Override
    public String toString() {
        return "Config{currentValueColorConfig=" + currentValueColorConfig + ", reservedValueColorConfig="
                + reservedValueColorConfig + "}";
    }

    static final class Builder extends ChargeBalanceView.ChargeBalanceModel.Builder {

        /**
         * Unset properties stay null until their setter runs; build() relies on that to detect
         * them.
         */
        private BalanceColorConfig currentValueColorConfig;
        private BalanceColorConfig reservedValueColorConfig;

        @Override
        public ChargeBalanceView.ChargeBalanceModel build() {
            // collect the names of all properties that were not set
            String missing = "";
            if (currentValueColorConfig == null) {
                missing += " currentValueColorConfig";
            }
            if (reservedValueColorConfig == null) {
                missing += " reservedValueColorConfig";
            }
            // For example, if only setCurrentBalanceColor was called, the exception message is
            // "Missing required properties: reservedValueColorConfig".
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ChargeBalanceModelValue(currentValueColorConfig,
                    reservedValueColorConfig);
        }

        @Override
        public ChargeBalanceView.ChargeBalanceModel.Builder setCurrentBalanceColor(BalanceColorConfig config) {
            // A null argument fails here with a NullPointerException at set time, instead of
            // surfacing later as a missing property in build().
            Objects.requireNonNull(config, "Null currentValueColorConfig");
            currentValueColorConfig = config;
            return this;
        }

        @Override
        public ChargeBalanceView.ChargeBalanceModel.Builder setReservedAmountColor(BalanceColorConfig config) {
            Objects.requireNonNull(config, "Null reservedValueColorConfig");
            reservedValueColorConfig = config;
            return this;
        }
    }
}
