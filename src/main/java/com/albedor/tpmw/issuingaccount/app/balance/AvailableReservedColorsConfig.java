/*
 * Holds the two BalanceColorConfig values that a prepaid balance view uses, one for the available
 * amount and one for the reserved amount, as an immutable value with value-based equals and
 * hashCode. The nested Builder collects both values through null-checked setters. Its build()
 * creates the instance only once both are set, so the private constructor only ever receives
 * non-null values. Equality accepts any PrepaidBalanceView.PrepaidBalanceColors and compares the
 * results of its two accessors.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import java.util.Objects;

import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;

/**
 * Immutable implementation of {@link PrepaidBalanceView.PrepaidBalanceColors}.
 */
final class AvailableReservedColorsConfig extends PrepaidBalanceView.PrepaidBalanceColors {

    private final BalanceColorConfig availableValueColorConfig;
    private final BalanceColorConfig reservedValueColorConfig;

    /**
     * Only Builder.build() calls this constructor, after checking both arguments for null, so the
     * fields below never hold null.
     */
    private AvailableReservedColorsConfig(BalanceColorConfig availableValueColorConfig,
                                          BalanceColorConfig reservedValueColorConfig) {
        this.availableValueColorConfig = availableValueColorConfig;
        this.reservedValueColorConfig = reservedValueColorConfig;
    }

    @Override
    public BalanceColorConfig availableColor() {
        return availableValueColorConfig;
    }

    @Override
    public BalanceColorConfig reservedColor() {
        return reservedValueColorConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against the abstract type through its accessors, so another implementation that
        // returns equal configs counts as equal to this one.
        if (o instanceof PrepaidBalanceView.PrepaidBalanceColors) {
            PrepaidBalanceView.PrepaidBalanceColors other = (PrepaidBalanceView.PrepaidBalanceColors) o;
            return availableValueColorConfig.equals(other.availableColor())
                    && reservedValueColorConfig.equals(other.reservedColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes by XOR and by multiplying by 1000003, so swapping the available
        // and reserved configs normally changes the hash; it uses the same two fields as equals
        // and so stays consistent with it.
        return (availableValueColorConfig.hashCode() ^ 0xf4243) * 1000003 ^ reservedValueColorConfig.hashCode();
    }

    @Override
    public String toString() {
        return "Config{availableValueColorConfig=" + availableValueColorConfig + ", reservedValueColorConfig="
                + reservedValueColorConfig + "}";
    }

    static final class Builder extends PrepaidBalanceView.PrepaidBalanceColors.Builder {

        /**
         * Null here means "not set yet"; the setters reject null, so a field can only move from
         * unset to set.
         */
        private BalanceColorConfig availableValueColorConfig;
        private BalanceColorConfig reservedValueColorConfig;

        @Override
        public PrepaidBalanceView.PrepaidBalanceColors.Builder setAvailableColor(BalanceColorConfig color) {
            Objects.requireNonNull(color, "Null availableValueColorConfig");
            availableValueColorConfig = color;
            return this;
        }

        @Override
        public PrepaidBalanceView.PrepaidBalanceColors build() {
            // collect the names of all properties that were not set
            String missing = "";
            if (availableValueColorConfig == null) {
                missing += " availableValueColorConfig";
            }
            if (reservedValueColorConfig == null) {
                missing += " reservedValueColorConfig";
            }
            // Reports every unset property at once: with neither setter called, the message reads
            // "Missing required properties: availableValueColorConfig reservedValueColorConfig".
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder keeps its values after building, so calling build() again returns a
            // separate but equal instance.
            return new AvailableReservedColorsConfig(availableValueColorConfig, reservedValueColorConfig);
        }

        @Override
        public PrepaidBalanceView.PrepaidBalanceColors.Builder setReservedColor(BalanceColorConfig color) {
            Objects.requireNonNull(color, "Null reservedValueColorConfig");
            reservedValueColorConfig = color;
            return this;
        }
    }
}
