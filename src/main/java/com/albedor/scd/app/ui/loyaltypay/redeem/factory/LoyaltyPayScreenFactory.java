/*
 * Builds a LoyaltyPayScreen by wiring a new LoyaltyPayOfferPresenter to services from
 * ServiceLocator and the core app dependencies. The display mapper is made from the application, a
 * ProgramLocalization and the currency formatter. The points balance service and data source come
 * from the loyalty pay component, and the settings repository and rating manager are looked up
 * separately. Each call returns a fresh presenter with its own mapper.
 */
package com.albedor.scd.app.ui.loyaltypay.redeem.factory;

import android.app.Application;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.ui.loyaltypay.redeem.LoyaltyPayScreen;
import com.albedor.scd.app.loyaltypay.presenter.LoyaltyPayOfferPresenter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyPayScreenFactory {

  /**
   * Sole instance; create is static, so callers can also use the class directly.
   */
  public static final LoyaltyPayScreenFactory INSTANCE = new LoyaltyPayScreenFactory();

  private LoyaltyPayScreenFactory() {
  }

  /**
   * Both ids are required and are handed unchanged to the presenter; every dependency is looked up
   * again on each call.
   */
  public static LoyaltyPayScreen create(TextValue issuingAccountId, TextValue loyaltyPayId) {
    Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
    Intrinsics.checkNotNullParameter(loyaltyPayId, "loyaltyPayId");

    LoyaltyPayComponent component = ServiceLocator.getOfflineStore();

    LoyaltyDisplayMapper.Factory factory = LoyaltyDisplayMapper.FACTORY;
    Application application = TpmwCoreApp.getCoreDependency().getApplication();
    Intrinsics.checkNotNullExpressionValue(application, "tpmwCoreDependency().application()");

    // Fetched a second time for the localization; the first reference goes to the mapper factory.
    Application app = TpmwCoreApp.getCoreDependency().getApplication();
    Intrinsics.checkNotNullExpressionValue(app, "tpmwCoreDependency().application()");

    ProgramLocalization localization = new ProgramLocalization(app);

    CurrencyFormatter currencyFormatter =
        TpmwCoreApp.getCoreDependency().getCurrencyAmountFormatter();
    Intrinsics.checkNotNullExpressionValue(currencyFormatter,
        "tpmwCoreDependency().currencyAmountFormatter()");

    LoyaltyDisplayMapper mapper = factory.create(application, localization, currencyFormatter);

    PointsBalanceService pointsBalanceService = component.getOffersManager();

    LoyaltyPayDataSource dataSource = component.getOffersFacade();

    // Obtained through a separate getOfflineStore call rather than from the component held above.
    PaySettingsRepository settingsRepository = ServiceLocator.getOfflineStore().getSettingsStore();
    RatingManager ratingManager = ServiceLocator.getRatingPrompt();
    Intrinsics.checkNotNullExpressionValue(ratingManager, "getRatingManager()");

    // Returned as a LoyaltyPayScreen; the constructor takes the ids first, then balance service,
    // data source, settings repository, mapper and rating manager in this order.
    return new LoyaltyPayOfferPresenter(issuingAccountId, loyaltyPayId, pointsBalanceService,
        dataSource, settingsRepository, mapper, ratingManager);
  }
}
