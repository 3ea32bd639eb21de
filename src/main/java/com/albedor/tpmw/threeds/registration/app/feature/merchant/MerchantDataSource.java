package com.albedor.tpmw.threeds.registration.app.feature.merchant;

import com.albedor.tpmw.core.formatting.TimestampFormatter;

/**
 * Keeps the timestamp formatter it is given. The factory passes the default one.
 */
public class MerchantDataSource {

  private final TimestampFormatter provider;

  public MerchantDataSource(TimestampFormatter formatter) {
    this.provider = formatter;
  }
}
