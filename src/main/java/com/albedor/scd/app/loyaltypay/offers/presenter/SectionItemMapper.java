package com.albedor.scd.app.loyaltypay.offers.presenter;

import android.content.Context;

import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.SectionItem;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;

import f.b0.d.l;

import java.util.Date;

/**
 * Turns a month key date into a section header text, using a month-and-year date style.
 */
public final class SectionItemMapper {

  public static final Factory factory = new Factory();
  private final DateAndTimeFormatter formatter;

  public SectionItemMapper(DateAndTimeFormatter formatter) {
    l.e(formatter, "dateAndTimeFormatter");
    this.formatter = formatter;
  }

  public SectionItem toMonthItem(Date date) {
    l.e(date, "month");
    // The formatter gets epoch milliseconds, for example the 15th-of-month keys built by
    // MonthSectionBuilder.
    String times = this.formatter.formatDate(date.getTime());
    l.d(times, "formattedDate");
    return new SectionItem(times);
  }

  public static final class Factory {

    private Factory() {
      super();
    }

    public SectionItemMapper create(Context context) {
      l.e(context, "context");
      DateAndTimeFormatter format = DateAndTimeFormatter.builder(context)
          .style(DateAndTimeFormatter.DateStyle.LARGE_MONTH_YEAR).build();
      l.d(format, "largeMonthYearFormatter");
      return new SectionItemMapper(format);
    }

  }
}
