/*
 * Numeric setting whose optional BigDecimal value may come with an allowed Range and a
 * CurrencyCode. Instances come from builder(), which returns
 * AutoValue_RangeSetting.RangeSettingBuilder and takes range and currency code next to the key,
 * editable flag, state and value.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CurrencyCode;

import java.math.BigDecimal;

/**
 * Setting with an optional number value, the range it must lie in and an optional currency.
 */
public abstract class RangeSetting implements RecordIdEnumerator<BigDecimal> {

    public static Builder builder() {
        return new AutoValue_RangeSetting.RangeSettingBuilder();
    }

    @Override
    public abstract Optional<BigDecimal> value();

    /**
     * Range and currency code are optional on their own, so any of value, range and currency code
     * may be absent independently of the others.
     */
    public abstract Optional<Range> range();

    public abstract Optional<CurrencyCode> currencyCode();

    /**
     * Minimum, maximum and step of a range setting.
     */
    public abstract static class Range {

        /**
         * Arguments pass straight through in min, max, step order, so of(0, 100, 5) describes
         * values from 0 to 100 in steps of 5.
         */
        public static Range of(BigDecimal min, BigDecimal max, BigDecimal step) {
            return new AutoValue_RangeSetting_Range(min, max, step);
        }

        public abstract BigDecimal min();

        public abstract BigDecimal max();

        public abstract BigDecimal step();
    }

    public abstract static class Builder {

        public abstract Builder setKey(String key);

        public abstract Builder setEditable(boolean editable);

        public abstract Builder setState(State state);

        public abstract Builder setValue(BigDecimal value);

        public abstract Builder setRange(Range range);

        public abstract Builder setCurrencyCode(CurrencyCode code);

        public abstract RangeSetting build();
    }
}
