/*
 * Turns a CurrencyAmount into locale-aware text with java.text formats, using the locale from
 * LocaleProvider. The public format methods chain into formatWithSignMode, and each one fills in a
 * default: show the currency symbol, keep decimals, leave the sign as it is. formatWithSignMode
 * gets a NumberFormat from createFormat, sets its rounding and fraction digits, applies the sign
 * mode and formats the amount. The codeAsSymbol flag, fixed at construction, decides whether the
 * code text is shown verbatim as the symbol or resolved through java.util.Currency, and getSymbol
 * follows the same rule.
 */
package com.albedor.tpmw.core.currency;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.locale.LocaleProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the {@link CurrencyFormatter} which provides the default mechanisms for
 * working with {@link CurrencyAmount}.
 */
public class DefaultCurrencyFormatter implements CurrencyFormatter {

  private final Logger logger = LoggerFactory.getLogger(DefaultCurrencyFormatter.class);

  private final LocaleProvider localeProvider;
  private final boolean codeAsSymbol;

  public DefaultCurrencyFormatter(LocaleProvider localeProvider, boolean codeAsSymbol) {
    this.localeProvider = localeProvider;
    this.codeAsSymbol = codeAsSymbol;
  }

  @Override
  public String format(CurrencyAmount currencyValue) {
    return formatWithStyle(currencyValue, CurrencyStyle.YES);
  }

  @Override
  public String formatWithStyle(CurrencyAmount currencyValue, CurrencyStyle style) {
    return formatWithDecimals(currencyValue, style, Decimals.YES);
  }

  @Override
  public String formatWithDecimals(CurrencyAmount currencyValue, CurrencyStyle style, Decimals decimals) {
    return formatWithSignMode(currencyValue, style, decimals, SignMode.AS_IT_IS);
  }

  @Override
  public String formatWithSignMode(CurrencyAmount currencyValue, CurrencyStyle style, Decimals decimals, SignMode signMode) {
    // createFormat builds a new format on every call, so the rounding and fraction-digit changes
    // below never carry over to later calls.
    NumberFormat format = createFormat(currencyValue.getCurrencyCode(), style);
    // With two fraction digits, 2.345 becomes 2.35; with Decimals.NO, 2.5 becomes 3.
    format.setRoundingMode(RoundingMode.HALF_UP);

    if (decimals.equals(Decimals.NO)) {
      // DecimalFormat also lowers the minimum to the new maximum, so the two-digit minimum set in
      // createNumberFormat drops to 0: 3.00 prints as "3".
      format.setMaximumFractionDigits(0);
    }

    return format.format(applySign(currencyValue.getAmount(), signMode))
        .replaceAll("\0", "");
  }

  @Override
  public String getSymbol(CurrencyCode currencyCode) {
    if (codeAsSymbol) {
      // We will assume that the code is in fact the symbol.
      return currencyCode.getCode();
    }

    try {
      // Currency.getInstance throws IllegalArgumentException for a code it does not know, and the
      // catch then returns the code itself, so unknown codes still yield some symbol text.
      return Currency.getInstance(currencyCode.getCode()).getSymbol(localeProvider.getLocale());

    } catch (IllegalArgumentException iae) {
      logger.warn("Unable to resolve the currency for code: {}.", currencyCode.getCode(), iae);
      return currencyCode.getCode();
    }
  }

  /**
   * MINUS forces a negative value (5 and -5 both give -5), and NON forces a positive one (-5 gives
   * 5). AS_IT_IS falls to the default branch. Zero stays 0 under MINUS, because BigDecimal has no
   * negative zero.
   */
  private BigDecimal applySign(BigDecimal value, SignMode signMode) {

    switch (signMode) {
      case MINUS:
        return value.abs().negate();

      case NON:
        return value.abs();

      default:
        return value;
    }
  }

  /**
   * Style YES uses the locale's currency format, and style NO uses a plain number with exactly two
   * decimals. An unknown code makes the catch fall back to a two-decimal currency format that
   * shows the code text as its symbol.
   */
  private NumberFormat createFormat(CurrencyCode currencyCode, CurrencyStyle style) {
    NumberFormat format;
    if (style.equals(CurrencyStyle.YES)) {
      try {
        // Use the default way - get the currency by the given ISO 4217 code.
        format = NumberFormat.getCurrencyInstance(localeProvider.getLocale());
        if (!codeAsSymbol) {
          format.setCurrency(Currency.getInstance(currencyCode.getCode()));
        } else {
          // The code is used directly as the currency symbol.
          DecimalFormatSymbols symbols = ((DecimalFormat) format).getDecimalFormatSymbols();
          symbols.setCurrencySymbol(currencyCode.getCode());
          ((DecimalFormat) format).setDecimalFormatSymbols(symbols);
        }
      } catch (IllegalArgumentException iae) {
        logger.warn("Unable to resolve the currency for code: {}.", currencyCode.getCode(), iae);
        format = createCurrencyFormat(currencyCode.getCode());
      }
    } else {
      format = createNumberFormat();
    }

    return format;
  }

  private NumberFormat createNumberFormat() {
    DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(localeProvider.getLocale());
    // Fixed at two decimals: 3 prints as "3.00" in an English locale.
    format.setMaximumFractionDigits(2);
    format.setMinimumFractionDigits(2);
    return format;
  }

  private NumberFormat createCurrencyFormat(String currencySymbol) {
    DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance(localeProvider.getLocale());
    format.setMaximumFractionDigits(2);
    format.setMinimumFractionDigits(2);
    DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
    symbols.setCurrencySymbol(currencySymbol);
    format.setDecimalFormatSymbols(symbols);
    return format;
  }
}
