/*
 * Builds a DefaultLoyaltyPayPresenter for one issuing account from the offline store component and
 * the core app dependencies. Each createPresenter call creates a new presenter together with a new
 * display mapper.
 */
package com.albedor.scd.app.loyaltypay.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceObservable;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.loyaltypay.widget.LoyaltyPayPresenter;
import com.albedor.scd.app.feature.loyaltypay.widget.presenter.DefaultLoyaltyPayPresenter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

import java.util.Objects;

public final class LoyaltyPayPresenterFactory {
    private LoyaltyPayPresenterFactory(){}
    public static final LoyaltyPayPresenterFactory instance = new LoyaltyPayPresenterFactory();
    public static LoyaltyPayPresenter createPresenter(TextValue issuingAccountId){
        // Fails fast on a null account id, before any service lookup takes place.
        Objects.requireNonNull(issuingAccountId, "issuingAccountId");

        LoyaltyPayComponent component = ServiceLocator.getOfflineStore();
        // The mapper gets the application context, a ProgramLocalization over that same context,
        // and the core currency amount formatter.
        LoyaltyDisplayMapper mapper = LoyaltyDisplayMapper.FACTORY.create(
                TpmwCoreApp.getCoreDependency().application(),
                new ProgramLocalization(TpmwCoreApp.getCoreDependency().application()),
                TpmwCoreApp.getCoreDependency().currencyAmountFormatter());
        // Settings come from a separate getOfflineStore call, while the balance observable,
        // service and data source all come from component.
        PaySettingsRepository settings = ServiceLocator.getOfflineStore().getSettingsStore();
        PointsBalanceObservable subject = component.getOfferReader();
        PointsBalanceService synchronizer = component.getOffersManager();
        LoyaltyPayDataSource provider = component.getOffersFacade();

        return new DefaultLoyaltyPayPresenter(
                settings,
                issuingAccountId,
                subject,
                synchronizer,
                provider,
                mapper);
    }
}
