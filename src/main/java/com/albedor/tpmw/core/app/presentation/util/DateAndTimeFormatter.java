/*
 * Formats timestamps and calendars using the locale, the optional date style, the optional time
 * style and a supplier that reports the device's 24-hour setting. builder() creates a builder with
 * the locale and the supplier already set; the caller chooses the styles, and build() requires at
 * least one of them. formatDate turns the chosen styles into a skeleton. Android then reorders
 * that skeleton into the locale's best pattern, which SimpleDateFormat applies.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Formats dates and times depending on a locale. */
public abstract class DateAndTimeFormatter {

  /** This enumeration represents common date styles. */
  public enum DateStyle { SHORT, MEDIUM, LARGE, SHORT_MONTH_YEAR, MEDIUM_MONTH_YEAR, LARGE_MONTH_YEAR, YEAR_ONLY }

  /** This enumeration represents common time styles. */
  public enum TimeStyle { HOURS_MINUTES, HOURS_MINUTES_SECONDS }

  /**
   * The patterns are skeletons; getBestDateTimePattern adapts their order and separators to the
   * locale.
   */
  private String datePattern(DateStyle dateStyle) {
    switch (dateStyle) {
      case SHORT:
        return "dd.MM.yyyy";
      case MEDIUM:
        return "dd. MMM, yyyy";
      case LARGE:
        return "dd. MMMM, yyyy";
      case SHORT_MONTH_YEAR:
        return "MM.yyyy";
      case MEDIUM_MONTH_YEAR:
        return "MMM. yyyy";
      case LARGE_MONTH_YEAR:
        return "MMMM, yyyy";
      case YEAR_ONLY:
        return "yyyy";
    }

    // The switch has no default, so the compiler needs a return here, and it falls back to the
    // MEDIUM pattern.
    return "dd. MMM, yyyy";
  }

  private String timePattern(TimeStyle timeStyle) {
    // The supplier is called on every format, so a change to the device's 24-hour setting takes
    // effect without building a new formatter.
    final String hourPattern = getIs24HourFormat().get() ? "HH" : "hh";

    switch (timeStyle) {
      case HOURS_MINUTES:
        return String.format("%s%s", hourPattern, ":mm");
    }

    // The end of the switch covers HOURS_MINUTES_SECONDS. For example, with 12-hour time it gives
    // "hh:mm:ss".
    return String.format("%s%s", hourPattern, ":mm:ss");
  }

  public static DateAndTimeFormatterBuilder builder(Context context) {
    return builder(context, Locale.getDefault());
  }

  public static DateAndTimeFormatterBuilder builder(Context context, Locale locale) {
    return new AutoValueDateAndTimeFormatter.AutoValueDateAndTimeFormatterBuilder()
            .setIs24HourFormat(() -> DateFormat.is24HourFormat(context))
            .setLocale(locale);
  }

  private String formatDate(Date date) {
    String skeleton = "";

    // SHORT with HOURS_MINUTES on a 24-hour device gives the skeleton "dd.MM.yyyy HH:mm".
    if (getDateStyle().isPresent() && getTimeStyle().isPresent()) {
      skeleton = String.format(
          "%s %s", datePattern(getDateStyle().get()), timePattern(getTimeStyle().get()));
    } else if (getTimeStyle().isPresent()) {
      skeleton = timePattern(getTimeStyle().get());
    } else if (getDateStyle().isPresent()) {
      skeleton = datePattern(getDateStyle().get());
    }

    String bestPattern = DateFormat.getBestDateTimePattern(getLocale(), skeleton);
    SimpleDateFormat sdf = new SimpleDateFormat(bestPattern, getLocale());
    return sdf.format(date);
  }

  /** Formats the time represented by the epoch milliseconds {@code timestamp}. */
  public String format(long timestamp) {
    return formatDate(new Date(timestamp));
  }

  /** Formats the time represented by {@code calendar}. */
  public String format(Calendar calendar) {
    return formatDate(calendar.getTime());
  }

  abstract Supplier<Boolean> getIs24HourFormat();

  public abstract Locale getLocale();

  public abstract Optional<DateStyle> getDateStyle();

  public abstract Optional<TimeStyle> getTimeStyle();

  public abstract static class DateAndTimeFormatterBuilder {
    abstract DateAndTimeFormatter buildFormatter();

    abstract DateAndTimeFormatterBuilder setLocale(Locale locale);

    public abstract DateAndTimeFormatterBuilder setShowDate(DateStyle dateStyle);

    public abstract DateAndTimeFormatterBuilder setShowTime(TimeStyle timeStyle);

    public DateAndTimeFormatter build() {
      DateAndTimeFormatter result = buildFormatter();

      // Enforces the rule that at least one style is set, so formatDate never works from an empty
      // skeleton.
      if (!result.getTimeStyle().isPresent() && !result.getDateStyle().isPresent()) {
        throw new IllegalStateException("Time and date style are not present, but at least one is required.");
      }

      return result;
    }

    public String format(Long timestamp) {
      // Builds a new formatter on every call, so repeated formatting is cheaper through a
      // formatter kept from build().
      return build().format(timestamp);
    }

    public String format(Calendar calendar) {
      return build().format(calendar);
    }
  }
}
