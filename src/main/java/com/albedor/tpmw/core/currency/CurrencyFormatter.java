package com.albedor.tpmw.core.currency;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;

/**
 * Contains functionalities for formatting the data in {@link CurrencyAmount}.
 */
public interface CurrencyFormatter {

  /**
   * With NO, fraction digits are dropped and rounded HALF_UP, so 12.5 becomes 13.
   */
  enum Decimals {
    /**
     * Use the decimals when possible.
     */
    YES,

    /**
     * Do not use the decimals.
     */
    NO
  }

  enum CurrencyStyle {
    /**
     * Use the currency symbol in addition to the value.
     */
    YES,

    /**
     * Do not use the currency symbol in addition to the value.
     */
    NO
  }

  /**
   * In DefaultCurrencyFormatter, MINUS turns both 5 and -5 into -5, NON turns both into 5, and
   * AS_IT_IS keeps the input sign.
   */
  enum SignMode {
    /**
     * Prepend number with a minus sign.
     */
    MINUS,

    /**
     * No minus sign, even if the number is negative.
     */
    NON,

    /**
     * Leave the number sign as it is.
     */
    AS_IT_IS
  }

  String getSymbol(CurrencyCode currencyCode);

  String format(CurrencyAmount value);

  String formatWithStyle(CurrencyAmount currencyValue, CurrencyStyle style);

  String formatWithDecimals(CurrencyAmount currencyValue, CurrencyStyle style, Decimals decimals);

  String formatWithSignMode(CurrencyAmount currencyValue, CurrencyStyle style, Decimals decimals, SignMode signMode);
}
