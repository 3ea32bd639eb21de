package com.albedor.tpmw.core.app.presentation.util;

import com.albedor.tpmw.core.format.NumberFormatter;

import java.math.BigDecimal;

/**
 * Utility to rapidly format a {@link BigDecimal} with the configured number formatter.
 */
public final class NumberFormatUtils {

  /**
   * Must be set before any format call, or the call throws NullPointerException. A formatter is
   * requested on every call, so a new provider takes effect at once.
   */
  private static NumberFormatProvider provider;

  public static String format(BigDecimal number) {
    return provider.get().formatFull(number);
  }

  public static String formatFixed(BigDecimal number, int scale) {
    return provider.get().formatFixed(number, scale);
  }

  public static String formatPrecise(BigDecimal number, int scale) {
    return provider.get().formatPrecise(number, scale);
  }

  /**
   * Sets the provider of the {@link NumberFormatter} to be used for the number formatting.
   */
  public static void setProvider(NumberFormatProvider provider) {
    NumberFormatUtils.provider = provider;
  }

  public interface NumberFormatProvider {
    NumberFormatter get();
  }
}
