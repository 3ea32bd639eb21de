/*
 * Builds the presenter for the offer summary list of one issuing account and one loyalty program.
 * It pulls the offer reader, offers facade and settings store from the offline store component. It
 * assembles a display mapper from the core application dependencies and passes everything into a
 * new LoyaltyListPresenter.
 */
package com.albedor.scd.app.feature.loyaltypay.offers.factory;

import android.app.Application;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.loyaltypay.offerlist.OfferSummaryPresenter;
import com.albedor.scd.app.loyaltypay.offers.presenter.LoyaltyListPresenter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyListPresenterFactory {

  public static final LoyaltyListPresenterFactory INSTANCE = new LoyaltyListPresenterFactory();

  private LoyaltyListPresenterFactory() {
    super();
  }

  public static OfferSummaryPresenter create(TextValue text, LoyaltyProgram loyaltyProgram) {
    Intrinsics.checkNotNullParameter(text, "issuingAccountId");
    Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
    // The offer reader becomes the presenter's balance observable and the offers facade its data
    // source, matching the constructor's parameter order.
    LoyaltyPayComponent loyaltyPayComponent = ServiceLocator.getOfflineStore();
    LoyaltyDisplayMapper.Factory mapperFactory = LoyaltyDisplayMapper.FACTORY;
    Application application = TpmwCoreApp.tpmwCoreDependency().application();
    // Fails fast with a null-pointer error if the core dependency has no application or, two lines
    // down, no currency formatter, before any presenter is built.
    Intrinsics.checkNotNullExpressionValue(application, "tpmwCoreDependency().application()");
    ProgramLocalization programLocalization = new ProgramLocalization(TpmwCoreApp.tpmwCoreDependency().application());
    CurrencyFormatter currencyFormatter = TpmwCoreApp.tpmwCoreDependency().currencyAmountFormatter();
    Intrinsics.checkNotNullExpressionValue(currencyFormatter, "tpmwCoreDependency().currencyAmountFormatter()");
    // The mapper combines the application, program localization and currency formatter, and turns
    // offers into view models for the presenter.
    LoyaltyDisplayMapper loyaltyDisplayMapper = mapperFactory.create(application, programLocalization, currencyFormatter);
    return new LoyaltyListPresenter(text, loyaltyProgram, loyaltyPayComponent.getOfferReader(),
        loyaltyPayComponent.getOffersFacade(), loyaltyPayComponent.getSettingsStore(),
        loyaltyDisplayMapper);
  }
}
