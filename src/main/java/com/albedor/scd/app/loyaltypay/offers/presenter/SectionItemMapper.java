/*
 * Turns a month date into a section header item whose text is formatted as a large month and year.
 * The factory builds that formatter from an Android context and wraps it in a new mapper.
 */
package com.albedor.scd.app.loyaltypay.offers.presenter;

import android.content.Context;

import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.SectionItem;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class SectionItemMapper {

  public static final Factory factory = new Factory();
  private final DateAndTimeFormatter formatter;

  public SectionItemMapper(DateAndTimeFormatter formatter) {
    Intrinsics.checkNotNullParameter(formatter, "dateAndTimeFormatter");
    this.formatter = formatter;
  }

  public SectionItem toMonthItem(Date date) {
    Intrinsics.checkNotNullParameter(date, "month");
    // Formats the date's epoch milliseconds, and the formatter's date style decides what the
    // header text shows.
    String times = this.formatter.format(date.getTime());
    Intrinsics.checkNotNullExpressionValue(times, "formattedDate");
    return new SectionItem(times);
  }

  public static final class Factory {

    private Factory() {
      super();
    }

    public SectionItemMapper create(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The LARGE_MONTH_YEAR style is fixed here, so every mapper made by this factory produces
      // month-and-year headers.
      DateAndTimeFormatter format = DateAndTimeFormatter.builder(context)
          .setShowDate(DateAndTimeFormatter.DateStyle.LARGE_MONTH_YEAR).build();
      Intrinsics.checkNotNullExpressionValue(format, "largeMonthYearFormatter");
      return new SectionItemMapper(format);
    }

  }
}
