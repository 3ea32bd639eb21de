/*
 * Holds a numeric setting: the required key, editable flag and sync state, plus an optional
 * BigDecimal value, allowed range and currency. The constructor is private, so RangeSettingBuilder
 * is the only way to get an instance. The builder's setters fill its fields, and build checks the
 * three required ones before calling the constructor. Getters return the stored fields, and
 * equals, hashCode and toString cover all six fields, so two settings built from the same inputs
 * compare equal and hash alike.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyCode;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Immutable implementation of {@code RangeSetting}.
 */
final class AutoValue_RangeSetting extends RangeSetting {

    /**
     * key and state are never null; value, range and currencyCode are absent unless their setters
     * were called.
     */
    private final String key;
    private final boolean editable;
    private final RecordIdEnumerator.State state;
    private final Optional<BigDecimal> value;
    private final Optional<RangeSetting.Range> range;
    private final Optional<CurrencyCode> currencyCode;

    @Override
    public boolean editable() {
        return editable;
    }

    @Override
    public Optional<CurrencyCode> currencyCode() {
        return currencyCode;
    }

    @Override
    public Optional<RangeSetting.Range> range() {
        return range;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // value uses BigDecimal.equals, which compares scale too: 1.0 and 1.00 make two settings
        // unequal.
        if (o instanceof RangeSetting) {
            // Compares through the RangeSetting getters, so any implementation with the same six
            // values counts as equal.
            RangeSetting that = (RangeSetting) o;
            return key.equals(that.key())
                    && editable == that.editable()
                    && state.equals(that.state())
                    && value.equals(that.value())
                    && range.equals(that.range())
                    && currencyCode.equals(that.currencyCode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Six fields folded as (h * 1000003) ^ field, starting from key.hashCode() ^ 0xf4243
        // (0xf4243 is 1000003).
        return (((((key.hashCode() ^ 0xf4243) * 1000003 ^ (editable ? 1231 : 1237)) * 1000003 ^ state.hashCode())
                * 1000003 ^ value.hashCode()) * 1000003 ^ range.hashCode()) * 1000003 ^ currencyCode.hashCode();
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public RecordIdEnumerator.State state() {
        return state;
    }

    @Override
    public String toString() {
        // Optionals print in Guava's form, for example Optional.of(5) or Optional.absent().
        return "TpmwRangeSetting{key=" + key + ", editable=" + editable + ", state=" + state + ", value=" + value
                + ", range=" + range + ", currencyCode=" + currencyCode + "}";
    }

    @Override
    public Optional<BigDecimal> value() {
        return value;
    }

    /**
     * Has no null checks of its own: the builder's setters and build have already rejected a null
     * key or state, and the Optional fields start out absent.
     */
    private AutoValue_RangeSetting(String key, boolean editable, RecordIdEnumerator.State state, Optional<BigDecimal> value,
            Optional<RangeSetting.Range> range, Optional<CurrencyCode> currencyCode) {
        this.key = key;
        this.editable = editable;
        this.state = state;
        this.value = value;
        this.range = range;
        this.currencyCode = currencyCode;
    }

    static final class RangeSettingBuilder extends RangeSetting.Builder {

        private String key;
        /**
         * Boxed so build can tell "never set" from false.
         */
        private Boolean editable;
        private RecordIdEnumerator.State state;
        /**
         * Starting absent lets build pass the optional fields straight to the constructor without
         * null checks.
         */
        private Optional<BigDecimal> value = Optional.absent();
        private Optional<RangeSetting.Range> range = Optional.absent();
        private Optional<CurrencyCode> currencyCode = Optional.absent();

        @Override
        public RangeSetting build() {
            // Only key, editable and state are required; the three optional fields may stay
            // absent.
            String missing = "";
            // Example: with only setKey called, missing becomes " editable state" and the message
            // reads "Missing required properties: editable state".
            if (key == null) {
                missing += " key";
            }
            if (editable == null) {
                missing += " editable";
            }
            if (state == null) {
                missing += " state";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing editable cannot throw here, because build has already thrown when it was
            // null.
            return new AutoValue_RangeSetting(key, editable, state, value, range, currencyCode);
        }

        @Override
        public RangeSetting.Builder setCurrencyCode(CurrencyCode code) {
            // Guava Optional.of rejects null, as do setRange and setValue below.
            this.currencyCode = Optional.of(code);
            return this;
        }

        @Override
        public RangeSetting.Builder setEditable(boolean editable) {
            // Autoboxing into the Boolean field marks editable as set, even when the value is
            // false.
            this.editable = editable;
            return this;
        }

        @Override
        public RangeSetting.Builder setKey(String key) {
            // Fails at once with a NullPointerException naming the property, instead of waiting
            // for build.
            Objects.requireNonNull(key, "Null key");
            this.key = key;
            return this;
        }

        @Override
        public RangeSetting.Builder setRange(RangeSetting.Range range) {
            // A later call replaces the earlier range; nothing in this builder resets it to
            // absent.
            this.range = Optional.of(range);
            return this;
        }

        @Override
        public RangeSetting.Builder setState(RecordIdEnumerator.State state) {
            Objects.requireNonNull(state, "Null state");
            this.state = state;
            return this;
        }

        @Override
        public RangeSetting.Builder setValue(BigDecimal value) {
            // Stores the BigDecimal as given, so its scale is kept and takes part in equals.
            this.value = Optional.of(value);
            return this;
        }
    }
}
