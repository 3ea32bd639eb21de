package com.albedor.scd.app.loyaltypay.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.albedor.scd.app.authorization2.BalanceSyncRepository;
import com.albedor.scd.app.authorization2.StoredOfferRepository;
import com.albedor.scd.app.authorization2.SyncedOfferRepository;
import com.albedor.scd.app.loyalty.settings.DefaultPaySettingsRepository;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.display.ProgramLocalization;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyDataSynchronizer;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSourceImpl;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.scd.app.services.apprating.AppRatingManager;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.apprating.SharedPreferencesRatingStorage;
import com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataClient;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferClient;
import com.albedor.scd.app.ui.loyaltypay.redeem.ConfirmationView;
import com.albedor.scd.app.ui.loyaltypay.redeem.PointsConverter;
import com.albedor.scd.app.ui.loyaltypay.redeem.RedeemOfferView;
import com.albedor.scd.app.ui.loyaltypay.redeem.factory.PointsConverterFactory;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.encryption.StringEncryptorImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;
import com.albedor.tpmw.storage.EncryptedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17 redeem in steps, on the presenters the redeem screens' factories build: the first step shows the stored offer,
 * the adjust step turns the chosen points into an amount, the second step submits them and the bank lowers the
 * points; points the balance does not cover end in the insufficient-balance error, an unknown offer in the terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyPayRedeemTest {

    private final List<Object> shown = new CopyOnWriteArrayList<>();

    @Test
    public void anOfferIsRedeemedInStepsWithinThePointsBalance() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            Application application = RuntimeEnvironment.getApplication();
            TpmwCoreApp.init(TpmwCoreApp.Config.builder()
                    .setApplicationComponent(stage.core)
                    .setCustomerServiceActivity(Activity.class)
                    .build());
            StringEncryptorImpl encryptor = StringEncryptorImpl.create(stage.core.getPlatformHolder().get());
            Clock clock = stage.core.getAppComponent().getTimeProvider();
            StoredOfferRepository available = StoredOfferRepository.create(application, encryptor);
            SyncedOfferRepository accepted = SyncedOfferRepository.create(application, encryptor);
            BalanceSyncRepository balances = BalanceSyncRepository.create(application, encryptor, clock);
            CustomRequestV2 request = stage.sdk.getSdk().customRequestProvider.get();
            LoyaltyDataSynchronizer synchronizer = LoyaltyDataSynchronizer.Companion.create(
                    new GetDataClient(request), accepted, available, balances, clock);
            LoyaltyPayDataSource store = new LoyaltyPayDataSourceImpl(available, accepted, balances);
            LoyaltyDisplayMapper mapper = LoyaltyDisplayMapper.FACTORY.create(application,
                    new ProgramLocalization(application), stage.core.getCurrencyAmountFormatter());
            RatingManager rating = AppRatingManager.FACTORY.create(SharedPreferencesRatingStorage.FACTORY.create(
                    application.getSharedPreferences("Rating", Context.MODE_PRIVATE)), clock);
            DefaultPaySettingsRepository settings = DefaultPaySettingsRepository.Companion.create(
                    EncryptedPreferences.open(application, "ScdLoyaltyPayPreferences", encryptor), clock);
            TextValue account = TextValue.of("account-1");
            TextValue offerId = TextValue.of("offer-1");

            // First step, opened from a notification: the offer is synced and shown.
            LoyaltyPayOfferPresenter first = new LoyaltyPayOfferPresenter(account, offerId, synchronizer, store,
                    settings, mapper, rating);
            first.attach(new OfferScreen());
            first.setButtonEnabled(true);
            ScdLoyaltyPayRedeemOfferViewModel offer = (ScdLoyaltyPayRedeemOfferViewModel) awaitShown();
            assertEquals(offerId, offer.getOffer().getScdLoyaltyOffer().getId3());
            BigDecimal points = new BigDecimal(stage.server.getState().loyaltyPoints().toString());

            // Adjust: 200 points at the offer's rate of 0.01 give 2.00.
            PointsConverter converter = PointsConverterFactory.create(offer.getOffer().getScdLoyaltyOffer().getExchangeRate3(),
                    "CHF");
            BigDecimal amount = converter.toAmount(200);
            assertEquals(new BigDecimal("2.00"), amount);

            // Second step: shows the chosen points, then submits them.
            LoyaltyPayRedemptionPresenter second = new LoyaltyPayRedemptionPresenter(account, offerId, synchronizer,
                    store, mapper, new UpdateOfferClient(request),
                    new ScdLoyaltyPayRedemptionProperties(amount, new BigDecimal(200)), rating);
            second.attach(new ConfirmScreen());
            second.load();
            ScdLoyaltyPayRedeemOfferViewModel confirmation = (ScdLoyaltyPayRedeemOfferViewModel) awaitShown();
            assertEquals(amount, confirmation.getRedemptionProperties().getRedemptionProperties().getAmount());
            second.acceptOffer("https://localhost/terms");
            assertEquals("confirmed", awaitShown());
            assertEquals(0, points.subtract(new BigDecimal(200)).compareTo(stage.server.getState().loyaltyPoints()));
            // The balance is marked for the next sync.
            assertTrue(synchronizer.hasBalance(account));

            // More points than the balance holds: the bank refuses and the screen gets the insufficient-balance state.
            synchronizer.refresh(account);
            LoyaltyPayRedemptionPresenter tooMuch = new LoyaltyPayRedemptionPresenter(account, TextValue.of("offer-2"),
                    synchronizer, store, mapper, new UpdateOfferClient(request),
                    new ScdLoyaltyPayRedemptionProperties(new BigDecimal("100.00"), new BigDecimal(10000)), rating);
            tooMuch.attach(new ConfirmScreen());
            tooMuch.load();
            awaitShown();
            tooMuch.acceptOffer("https://localhost/terms");
            assertEquals(ErrorState.LP_INSUFFICIENT_BALANCE, awaitShown());

            // An offer the store does not hold leads to the offer-not-available screen.
            LoyaltyPayOfferPresenter gone = new LoyaltyPayOfferPresenter(account, offerId, synchronizer, store,
                    settings, mapper, rating);
            gone.attach(new OfferScreen());
            gone.setButtonEnabled(false);
            assertEquals("terms", awaitShown());
        }
    }

    /** Runs the main looper until a screen shows something and returns that. */
    private Object awaitShown() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("nothing shown", !shown.isEmpty());
        return shown.remove(0);
    }

    /** The first step's screen as the presenter sees it. */
    private final class OfferScreen implements RedeemOfferView {
        @Override public void showTermsOfUse() { shown.add("terms"); }
        @Override public void showLoadingFailed() { shown.add("failed"); }
        @Override public void showProgress() { }
        @Override public void setOffer(ScdLoyaltyPayRedeemOfferViewModel offer) { shown.add(offer); }
        @Override public void showError(ErrorState errorState) { shown.add(errorState); }
    }

    /** The second step's screen as the presenter sees it. */
    private final class ConfirmScreen implements ConfirmationView {
        @Override public void confirmRedeem() { shown.add("confirmed"); }
        @Override public void showProgress() { }
        @Override public void setOffer(ScdLoyaltyPayRedeemOfferViewModel offer) { shown.add(offer); }
        @Override public void showError(ErrorState errorState) { shown.add(errorState); }
    }
}
