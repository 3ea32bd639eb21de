/*
 * Builds the presenter for a program's offer list for one issuing account. It follows the same
 * wiring as the summary list factory: offline store component, then a display mapper from core
 * dependencies. It also adds the offers manager and a month section builder that groups accepted
 * offers into dated sections. The result is returned as an OfferListPresenter backed by
 * LoyaltyPayOffersPresenter.
 */
package com.albedor.scd.app.feature.loyaltypay.offers.factory;

import android.app.Application;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.loyaltypay.offerlist.OfferListPresenter;
import com.albedor.scd.app.loyaltypay.offers.presenter.LoyaltyPayOffersPresenter;
import com.albedor.scd.app.loyaltypay.offers.presenter.MonthSectionBuilder;
import com.albedor.scd.app.loyaltypay.offers.presenter.SectionItemMapper;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPresenterFactory {

  public static final LoyaltyPresenterFactory INSTANCE = new LoyaltyPresenterFactory();

  private LoyaltyPresenterFactory() {
    super();
  }

  public static OfferListPresenter create(TextValue text, LoyaltyProgram loyaltyProgram) {
    Intrinsics.checkNotNullParameter(text, "issuingAccountId");
    Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
    // Every component getter is read from this one component instance, so all collaborators of one
    // presenter share it.
    LoyaltyPayComponent loyaltyPayComponent = ServiceLocator.getOfflineStore();
    LoyaltyDisplayMapper.Factory mapperFactory = LoyaltyDisplayMapper.FACTORY;
    Application application = TpmwCoreApp.tpmwCoreDependency().application();
    Intrinsics.checkNotNullExpressionValue(application, "context");
    ProgramLocalization programLocalization = new ProgramLocalization(TpmwCoreApp.tpmwCoreDependency().application());
    CurrencyFormatter currencyFormatter = TpmwCoreApp.tpmwCoreDependency().currencyAmountFormatter();
    Intrinsics.checkNotNullExpressionValue(currencyFormatter, "tpmwCoreDependency().currencyAmountFormatter()");
    LoyaltyDisplayMapper loyaltyDisplayMapper = mapperFactory.create(application, programLocalization, currencyFormatter);
    // Chains two factories: the section item mapper gets a month-and-year date formatter from the
    // application context, and the month section builder wraps it for grouping accepted offers.
    MonthSectionBuilder.Factory factory = MonthSectionBuilder.FACTORY;
    SectionItemMapper.Factory factory2 = SectionItemMapper.factory;
    // A new month section builder is made per presenter, so its per-month buckets are not shared
    // between presenters.
    return new LoyaltyPayOffersPresenter(text, loyaltyProgram, loyaltyPayComponent.getOfferReader(),
        loyaltyPayComponent.getOffersFacade(), loyaltyPayComponent.getOffersManager(),
        loyaltyPayComponent.getSettingsStore(), loyaltyDisplayMapper,
            factory.create(factory2.create(application)));
  }
}
