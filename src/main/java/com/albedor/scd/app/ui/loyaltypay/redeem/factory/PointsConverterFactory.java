/*
 * Creates a PointsConverter for a given exchange rate and currency code, backed by a
 * PointsAmountConverter. It builds the same kind of display mapper as the screen factories, from
 * the application, a ProgramLocalization and the core currency formatter, then passes the rate,
 * the currency code and the mapper to the converter.
 */
package com.albedor.scd.app.ui.loyaltypay.redeem.factory;

import android.app.Application;

import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.ui.loyaltypay.redeem.PointsConverter;
import com.albedor.scd.app.loyaltypay.presenter.PointsAmountConverter;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class PointsConverterFactory {

  public static final PointsConverterFactory INSTANCE = new PointsConverterFactory();

  private PointsConverterFactory() {
  }

  /**
   * Rate and currency code must be non-null and are passed on unchanged; a new mapper and
   * converter are built on every call.
   */
  public static PointsConverter create(BigDecimal exchangeRate, String currencyCode) {
    Intrinsics.checkNotNullParameter(exchangeRate, "exchangeRate");
    Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");

    LoyaltyDisplayMapper.Factory factory = LoyaltyDisplayMapper.FACTORY;

    Application application = TpmwCoreApp.getCoreDependency().getApplication();
    Intrinsics.checkNotNullExpressionValue(application, "tpmwCoreDependency().application()");

    Application app = TpmwCoreApp.getCoreDependency().getApplication();
    Intrinsics.checkNotNullExpressionValue(app, "tpmwCoreDependency().application()");

    ProgramLocalization localization = new ProgramLocalization(app);

    CurrencyFormatter currencyFormatter =
        TpmwCoreApp.getCoreDependency().getCurrencyAmountFormatter();
    Intrinsics.checkNotNullExpressionValue(currencyFormatter,
        "tpmwCoreDependency().currencyAmountFormatter()");

    LoyaltyDisplayMapper mapper = factory
        .create(application, localization, currencyFormatter);

    // The rate and code reach the converter as given; their values are not validated here.
    return new PointsAmountConverter(exchangeRate, currencyCode, mapper);
  }
}
