/*
 * Creates the RedeemView presenter that confirms a redemption: a LoyaltyPayRedemptionPresenter
 * wired with the account and loyalty pay ids, the redemption properties, and services from
 * ServiceLocator and the core app. It shares the display mapper setup, points balance service and
 * data source with the offer screen factory. It also adds the update offer submitter, which that
 * factory does not use.
 */
package com.albedor.scd.app.ui.loyaltypay.redeem.factory;

import android.app.Application;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferApi;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.ui.loyaltypay.redeem.RedeemView;
import com.albedor.scd.app.loyaltypay.presenter.LoyaltyPayRedemptionPresenter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import kotlin.jvm.internal.Intrinsics;

public final class RedeemOfferFactory {

  public static final RedeemOfferFactory INSTANCE = new RedeemOfferFactory();

  private RedeemOfferFactory() {
  }

  /**
   * Each call looks up all dependencies and builds a new mapper and presenter; the properties go
   * to the presenter as given.
   */
  public static RedeemView create(TextValue issuingAccountId, TextValue loyaltyPayId,
                                  ScdLoyaltyPayRedemptionProperties properties) {
    Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
    Intrinsics.checkNotNullParameter(loyaltyPayId, "loyaltyPayId");

    LoyaltyPayComponent component = ServiceLocator.getOfflineStore();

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

    LoyaltyDisplayMapper mapper = factory.create(application, localization, currencyFormatter);

    // The submitter is fetched first but checked for null only after the component lookups; the
    // check still runs before the presenter is built.
    UpdateOfferApi updateOfferSubmitter = ServiceLocator.getUpdateOffer();
    PointsBalanceService pointsBalanceService = component.getOffersManager();
    LoyaltyPayDataSource dataSource = component.getOffersFacade();
    Intrinsics.checkNotNullExpressionValue(updateOfferSubmitter, "updateOfferSubmitter");

    // Throws, with the given message, if no rating manager is available.
    RatingManager ratingManager = ServiceLocator.getRatingPrompt();
    Intrinsics.checkNotNullExpressionValue(ratingManager, "getRatingManager()");

    // Argument order follows the presenter constructor: ids, balance service, data source, mapper,
    // submitter, properties, rating manager.
    return new LoyaltyPayRedemptionPresenter(issuingAccountId, loyaltyPayId,
        pointsBalanceService, dataSource, mapper, updateOfferSubmitter, properties, ratingManager);
  }
}
