/*
 * Assembles the whitelist presenter for one card. It uses the whitelist request from the app-wide
 * infrastructure and a fresh data source with the default timestamp formatter. The whitelist
 * activity calls this once in onCreate and then attaches its view.
 */
package com.albedor.tpmw.threeds.registration.app.feature.whitelist.factory;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.threeds.registration.app.Tpmw3dsRegistrationApp;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantDataSource;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.MerchantWhitelistPresenter;
import com.albedor.tpmw.threeds.registration.app.feature.whitelist.impl.MerchantWhitelistPresenterImpl;
import com.albedor.tpmw.threeds.registration.infrastructure.provider.Infrastructure;

public final class MerchantWhitelistPresenterFactory {

  public static MerchantWhitelistPresenter create(TextValue cardId) {
    Infrastructure infrastructure = Tpmw3dsRegistrationApp.getInfrastructure();

    MerchantDataSource dataSource = new MerchantDataSource(SimpleTimestampFormatter.createDefault());

    // The card id is passed through unchanged; the presenter uses it when loading entries.
    return new MerchantWhitelistPresenterImpl(cardId, infrastructure.getMerchantWhitelistRequest(), dataSource);
  }
}
