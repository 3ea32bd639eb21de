package com.albedor.tpmw.core.app.presentation.input.range;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;

/**
 * Configures the title, the initial value, the labels and the optional range of a range input.
 * <p>
 * If a <code>range</code> is provided, a slider is shown below the input field. It limits the input
 * value to the discrete set of values provided by <code>range</code>. The input value is updated
 * depending on the handle position.
 */
@AutoValue
public abstract class TpmwRangeInputConfig implements Parcelable {
    /**
     * The generated builder requires the title; range, initial value, value label and description
     * may be left unset. An unset range stays null, which hides the slider and the min/max labels
     * and makes every value valid.
     */
    public static Builder newBuilder() {
        return new $AutoValue_TpmwRangeInputConfig.Builder();
    }

    /**
     * Gets the screen title to be used.
     *
     * @return R-id for a user-visible string which provides the title for the screen
     */
    abstract @StringRes int getTitleResId();

    /**
     * Gets the initial value of the range input.
     *
     * @return the optional initial value
     */
    abstract Optional<Double> getInitialValue();

    /**
     * Gets the optional range configuration.
     *
     * @return the range or null to perform free text entry
     */
    abstract @Nullable Range getRange();

    /**
     * Gets the value label id.
     *
     * @return an R-id for a user-visible string which provides descriptive label of the value to be
     * picked
     */
    abstract Optional<Integer> getValueLabelResId();

    /**
     * Gets the optional description, which is also used as the currency code when formatting values.
     *
     * @return an optional description or none
     */
    abstract Optional<String> getDescription();

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setTitleResId(final @StringRes int resId);

        public abstract Builder setRange(Range range);

        public abstract Builder setValueLabelResId(final @StringRes int valueLabelResId);

        /**
         * Stored as Optional<Double>. The activity compares the submitted value against it to
         * choose between result codes 501 and 502.
         */
        public abstract Builder setInitialValue(final double value);

        /**
         * Is passed to CurrencyCode.of() when values are formatted, so it has to be usable as a
         * currency code.
         */
        public abstract Builder setDescription(final String description);

        public abstract TpmwRangeInputConfig build();
    }

    /**
     * Allows to configure the range of a range input.
     *
     * <p>The range can be used to populate the discrete values of a seek bar and does also configure
     * whether the value input field accepts only integers or also floating values.</p>
     */
    @AutoValue
    public static abstract class Range implements Parcelable {
        /**
         * Step, min and max must all be set before build(). Step must be greater than zero,
         * because it is a divisor in getMaxProgress() and isMultipleOf() and the increment of the
         * progress loop.
         */
        public static RangeBuilder newBuilder() {
            return new $AutoValue_TpmwRangeInputConfig_Range.RangeBuilder();
        }

        abstract double getStep();

        abstract double getMin();

        abstract double getMax();

        abstract Optional<Integer> getMinLabelResId();

        abstract Optional<Integer> getMaxLabelResId();

        @AutoValue.Builder
        public static abstract class RangeBuilder {
            /**
             * The step's number of decimals sets how many decimals values are shown with and
             * whether the field keeps decimal input.
             */
            public abstract RangeBuilder setStep(double step);

            public abstract RangeBuilder setMin(double min);

            public abstract RangeBuilder setMax(double max);

            public abstract RangeBuilder setMinLabelResId(int minLabelResId);

            public abstract RangeBuilder setMaxLabelResId(int maxLabelResId);

            public abstract Range build();

        }
    }
}
