/*
 * Material date picker validator with inclusive start and end bounds, in the picker's millisecond
 * date values; the AutoValue builder requires both bounds before build.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.auto.value.AutoValue;

/**
 * {@link CalendarConstraints.DateValidator} that only accepts dates within a predefined date range.
 */
@AutoValue
public abstract class DateRangeValidator implements CalendarConstraints.DateValidator {

    public abstract long getStart();

    public abstract long getEnd();

    public static Builder newBuilder() {
        return new $AutoValue_DateRangeValidator.Builder();
    }

    @Override
    public boolean isValid(long l) {
        // Both bounds count: start 100 and end 200 accept 100 and 200 but reject 99 and 201.
        return l >= getStart() && l <= getEnd();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setStart(long value);

        public abstract Builder setEnd(long value);

        public abstract DateRangeValidator build();
    }
}
