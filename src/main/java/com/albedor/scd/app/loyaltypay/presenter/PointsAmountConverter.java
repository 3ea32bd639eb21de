/*
 * Converts a count of points into a money amount. It multiplies by a fixed exchange rate and
 * rounds to the nearest 0.05, then returns the result as a BigDecimal or as text formatted by the
 * display mapper in the configured currency.
 */
package com.albedor.scd.app.loyaltypay.presenter;

import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.ui.loyaltypay.redeem.PointsConverter;
import com.albedor.tpmw.core.common.CurrencyCode;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Loyalty specific points converter, using the given exchange rate and currency. */
public class PointsAmountConverter extends PointsConverter {

  public static final Companion Companion = new Companion();

  /**
   * One unit holds 20 steps of 0.05, so rounding to a whole number of twentieths gives the 0.05
   * grid.
   */
  private static final BigDecimal MULTIPLIER = BigDecimal.valueOf(20);

  private final BigDecimal exchangeRate;
  private final String currencyCode;
  private final LoyaltyDisplayMapper mapper;

  public PointsAmountConverter(
      BigDecimal exchangeRate, String currencyCode, LoyaltyDisplayMapper mapper) {
    this.exchangeRate = exchangeRate;
    this.currencyCode = currencyCode;
    this.mapper = mapper;
  }

  @Override
  public String toDisplayAmount(long pointsToDebit) {
    BigDecimal value = convertPoints(pointsToDebit);
    return mapper
        .formatValue(value, CurrencyCode.create(currencyCode))
        .currencyAmount();
  }

  @Override
  public BigDecimal toAmount(long pointsToDebit) {
    return convertPoints(pointsToDebit);
  }

  private BigDecimal convertPoints(long pointsToDebit) {
    return roundAmount(exchangeRate.multiply(BigDecimal.valueOf(pointsToDebit)));
  }

  /** Rounds the amount to the nearest 0.05 value. */
  private BigDecimal roundAmount(BigDecimal amount) {
    // Example: a rate of 0.0123 and 100 points give 1.23; times 20 is 24.6, which rounds half up
    // to 25, and divided by 20 at scale 2 that is 1.25. An exact 1.225 gives 24.5, which also
    // rounds up to 1.25. A whole number divided by 20 is always exact at two decimals.
    return amount
        .multiply(MULTIPLIER)
        .setScale(0, RoundingMode.HALF_UP)
        .divide(MULTIPLIER, 2, BigDecimal.ROUND_HALF_EVEN);
  }

  public static final class Companion {
    private Companion() {}
  }
}
