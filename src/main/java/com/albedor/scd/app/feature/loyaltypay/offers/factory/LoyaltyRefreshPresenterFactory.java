/*
 * Builds the presenter that shows the points balance overview for one issuing account. It takes
 * components from the offline store and a display mapper built from core dependencies. Unlike the
 * two list factories, it needs no loyalty program.
 */
package com.albedor.scd.app.feature.loyaltypay.offers.factory;

import android.app.Application;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.loyaltypay.offerlist.OfferPresenter;
import com.albedor.scd.app.loyaltypay.offers.presenter.LoyaltyRefreshPresenter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRefreshPresenterFactory {

  public static final LoyaltyRefreshPresenterFactory INSTANCE = new LoyaltyRefreshPresenterFactory();

  private LoyaltyRefreshPresenterFactory() {
    super();
  }

  public static OfferPresenter create(TextValue text) {
    Intrinsics.checkNotNullParameter(text, "issuingAccountId");
    // The offer reader, offers manager and offers facade fill the presenter's balance observable,
    // balance service and data source, in that order.
    LoyaltyPayComponent loyaltyPayComponent = ServiceLocator.getOfflineStore();
    LoyaltyDisplayMapper.Factory factory = LoyaltyDisplayMapper.FACTORY;
    Application application = TpmwCoreApp.tpmwCoreDependency().application();
    Intrinsics.checkNotNullExpressionValue(application, "tpmwCoreDependency().application()");
    ProgramLocalization programLocalization = new ProgramLocalization(TpmwCoreApp.tpmwCoreDependency().application());
    CurrencyFormatter currencyFormatter = TpmwCoreApp.tpmwCoreDependency().currencyAmountFormatter();
    Intrinsics.checkNotNullExpressionValue(currencyFormatter, "tpmwCoreDependency().currencyAmountFormatter()");
    // The mapper is used only to turn a loaded points balance into an overview view model.
    LoyaltyDisplayMapper loyaltyDisplayMapper = factory.create(application, programLocalization, currencyFormatter);
    return new LoyaltyRefreshPresenter(text,
        loyaltyPayComponent.getOfferReader(), loyaltyPayComponent.getOffersManager(),
        loyaltyPayComponent.getOffersFacade(),
        loyaltyDisplayMapper);
  }
}
