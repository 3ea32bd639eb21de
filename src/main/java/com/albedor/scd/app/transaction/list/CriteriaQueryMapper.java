/*
 * Translates the filter choices in an ScdCriteria into the set of criteria handed to a transaction
 * query: an amount range, a date range, a statement filter and a payment-card entity filter. Each
 * criterion is added only when its inputs are present. Missing range bounds are filled with wide
 * defaults, and dates are parsed from a locale-dependent text form.
 */
package com.albedor.scd.app.transaction.list;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.albedor.scd.app.presentation.transaction.filter.view.ScdCriteria;
import com.albedor.tpmw.transaction.criteria.TransactionQuery.Criterion;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CriteriaQueryMapper {

  private static final Logger log = LoggerFactory.getLogger(CriteriaQueryMapper.class);

  private CriteriaQueryMapper() {
  }

  /**
   * A missing bound becomes Integer.MIN_VALUE or Integer.MAX_VALUE as a BigDecimal, so a minimum
   * of "10" alone gives the range 10 to 2147483647. A present string that is not a number makes
   * the BigDecimal constructor throw NumberFormatException.
   */
  private static Criterion.AmountCriterion buildAmountFilter(Optional<String> amountFrom, Optional<String> amountTo) {
    return Criterion.AmountCriterion.builder().setMinimumAmount(
        amountFrom.transform((Function<String, BigDecimal>) BigDecimal::new).or(new BigDecimal(Integer.MIN_VALUE)))
        .setMaximumAmount(amountTo.transform((Function<String, BigDecimal>) BigDecimal::new).or(new BigDecimal(Integer.MAX_VALUE)))
        .build();
  }

  /**
   * All card IDs go into one PAYMENTCARD criterion in list order. buildFilters calls this only for
   * a non-empty list.
   */
  private static Criterion.EntityCriterion buildPaymentCardFilter(List<String> cardIds) {
    Criterion.EntityCriterion.EntityCriterionBuilderBase entityType = Criterion.EntityCriterion
        .builder().setEntityType(Criterion.EntityCriterion.EntityType.PAYMENTCARD);
    for (String cardId : cardIds) {
      entityType.addEntityId(cardId);
    }
    return entityType.build();
  }

  /**
   * Parses text in the pattern "MMM dd, yyyy" under the default locale into epoch millis at local
   * midnight. A parse failure is logged and yields 0, which callers cannot tell apart from the
   * epoch itself.
   */
  private static long parseDate(String date) {
    try {
      SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
      Date datez = formatter.parse(date);
      if (datez == null) {
        return 0;
      }
      long dateInLong = datez.getTime();
      log.info("date {}", dateInLong);
      return dateInLong;
    } catch (ParseException e) {
      log.error("date '{}' could be parsed", date, e);
    }
    return 0;
  }

  /**
   * Formatting today and parsing it back drops the time of day, which gives the millis of local
   * midnight today.
   */
  private static long todayMillis() {
    Calendar cal = new GregorianCalendar();
    cal.setTime(new Date());
    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    return parseDate(formatter.format(cal.getTime()));
  }

  /**
   * A missing start becomes 0 and a missing end becomes the start of today. So a range with only a
   * start runs up to today's midnight.
   */
  private static Criterion.DateCriterion buildDateFilter(Optional<Long> fromDate, Optional<Long> toDate) {
    return Criterion.DateCriterion.builder().setMinimumDate(fromDate.transform((Function<Long, Long>) Long::new)
        .or(0L)).setMaximumDate(toDate.transform((Function<Long, Long>) Long::new).or(todayMillis())).build();
  }

  public static Set<Criterion> buildFilters(ScdCriteria upstream) {
    Set<Criterion> result = new HashSet<>();
    if (upstream.getMinAmount().isPresent() || upstream.getMaxAmount().isPresent()) {
      result.add(buildAmountFilter(upstream.getMinAmount(), upstream.getMaxAmount()));
    }

    if (upstream.getFromDate().isPresent() || upstream.getToDate().isPresent()) {
      result.add(buildDateFilter(upstream.getFromDate(), upstream.getToDate()));
    }

    if (upstream.getStatementId().isPresent()) {
      result.add(buildStatementFilter(upstream.getStatementId().get()));
    }

    if (!upstream.getCardIds().isEmpty()) {
      result.add(buildPaymentCardFilter(upstream.getCardIds()));
    }
    return result;
  }

  private static Criterion.EntityCriterion buildStatementFilter(String statementId) {
    return Criterion.EntityCriterion.builder().setEntityType(Criterion.EntityCriterion.EntityType.STATEMENT)
        .addEntityId(statementId).build();
  }
}
