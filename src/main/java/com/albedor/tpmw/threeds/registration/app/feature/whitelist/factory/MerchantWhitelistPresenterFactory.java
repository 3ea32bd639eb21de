package com.albedor.tpmw.threeds.registration.app.feature.whitelist.factory;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.threeds.registration.app.Tpmw3dsRegistrationApp;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantDataSource;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.MerchantWhitelistPresenter;

public final class MerchantWhitelistPresenterFactory {

  /**
   * Creates the whitelist presenter for the card with the given id. The merchant data source gets
   * the default timestamp formatter.
   */
  public static MerchantWhitelistPresenter create(TextValue cardId) {
    Tpmw3dsRegistrationApp.getInfrastructure();

    new MerchantDataSource(SimpleTimestampFormatter.createDefault());

    throw null;
  }
}
