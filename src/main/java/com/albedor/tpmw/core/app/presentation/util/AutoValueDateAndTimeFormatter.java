/*
 * Immutable DateAndTimeFormatter that holds a locale, an optional time style, an optional date
 * style and a 24-hour supplier. Its nested builder collects these values. buildFormatter rejects a
 * missing locale or supplier. The base class's build() then also requires at least one style to be
 * set. equals and hashCode cover all four fields, so formatters are equal only when the locale,
 * both optional styles and the supplier compare equal.
 */
package com.albedor.tpmw.core.app.presentation.util;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;

import java.util.Locale;
import java.util.Objects;

final class AutoValueDateAndTimeFormatter extends DateAndTimeFormatter {

    private final Locale locale;
    /**
     * An absent value means the output has no time part.
     */
    private final Optional<TimeStyle> showTime;
    private final Optional<DateStyle> showDate;
    private final Supplier<Boolean> is24HourFormat;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DateAndTimeFormatter) {
            DateAndTimeFormatter that = (DateAndTimeFormatter) o;
            // The supplier is compared with its own equals, so equality also depends on the exact
            // supplier instance.
            return locale.equals(that.getLocale())
                    && showTime.equals(that.getTimeStyle())
                    && showDate.equals(that.getDateStyle())
                    && is24HourFormat.equals(that.getIs24HourFormat());
        }
        return false;
    }

    @Override
    Supplier<Boolean> getIs24HourFormat() {
        return is24HourFormat;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= locale.hashCode();
        h$ *= 1000003;
        h$ ^= showTime.hashCode();
        h$ *= 1000003;
        h$ ^= showDate.hashCode();
        h$ *= 1000003;
        h$ ^= is24HourFormat.hashCode();
        return h$;
    }

    @Override
    public Locale getLocale() {
        return locale;
    }

    @Override
    public Optional<DateStyle> getDateStyle() {
        return showDate;
    }

    @Override
    public Optional<TimeStyle> getTimeStyle() {
        return showTime;
    }

    @Override
    public String toString() {
        return "DateAndTimeFormatter{locale=" + locale + ", showTime=" + showTime + ", showDate=" + showDate
                + ", is24HourFormat=" + is24HourFormat + "}";
    }

    private AutoValueDateAndTimeFormatter(
            Locale locale,
            Optional<TimeStyle> showTime,
            Optional<DateStyle> showDate,
            Supplier<Boolean> is24HourFormat) {
        this.locale = locale;
        this.showTime = showTime;
        this.showDate = showDate;
        this.is24HourFormat = is24HourFormat;
    }

    static final class AutoValueDateAndTimeFormatterBuilder extends DateAndTimeFormatterBuilder {
        private Locale locale;
        private Supplier<Boolean> is24HourFormat;
        /**
         * Both styles start absent, so a builder that sets neither fails in build().
         */
        private Optional<TimeStyle> showTime = Optional.absent();
        private Optional<DateStyle> showDate = Optional.absent();

        @Override
        DateAndTimeFormatter buildFormatter() {
            // The names of missing properties are collected, so one exception reports every gap.
            // With both missing the message reads "Missing required properties: locale
            // is24HourFormat".
            String missing = "";
            if (locale == null) {
                missing = missing + " locale";
            }
            if (is24HourFormat == null) {
                missing = missing + " is24HourFormat";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueDateAndTimeFormatter(locale, showTime, showDate, is24HourFormat);
        }

        @Override
        DateAndTimeFormatterBuilder setLocale(Locale locale) {
            Objects.requireNonNull(locale, "Null locale");
            this.locale = locale;
            return this;
        }

        @Override
        public DateAndTimeFormatterBuilder setShowDate(DateStyle dateStyle) {
            // Optional.of rejects null, so a null style throws instead of clearing a style that is
            // already set.
            showDate = Optional.of(dateStyle);
            return this;
        }

        @Override
        public DateAndTimeFormatterBuilder setShowTime(TimeStyle timeStyle) {
            showTime = Optional.of(timeStyle);
            return this;
        }

        /**
         * The supplier itself must be non-null. It is called later, each time a time pattern is
         * built.
         */
        DateAndTimeFormatterBuilder setIs24HourFormat(Supplier<Boolean> is24HourFormat) {
            Objects.requireNonNull(is24HourFormat, "Null is24HourFormat");
            this.is24HourFormat = is24HourFormat;
            return this;
        }
    }
}
