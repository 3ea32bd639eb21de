package com.albedor.scd.app.loyaltypay.presenter;

import android.app.Application;

import com.albedor.scd.app.loyaltypay.LoyaltyStage;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyDataSynchronizer;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferClient;
import com.albedor.scd.app.ui.loyaltypay.redeem.ConfirmationView;
import com.albedor.scd.app.ui.loyaltypay.redeem.PointsConverter;
import com.albedor.scd.app.ui.loyaltypay.redeem.RedeemOfferView;
import com.albedor.scd.app.ui.loyaltypay.redeem.factory.PointsConverterFactory;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Loyalty redeem in steps, on the presenters the redeem screens' factories build: the first step shows the stored offer,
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
            LoyaltyStage loyalty = new LoyaltyStage(stage);
            LoyaltyDataSynchronizer synchronizer = loyalty.synchronizer;
            LoyaltyPayDataSource store = loyalty.store;
            LoyaltyDisplayMapper mapper = loyalty.mapper;
            RatingManager rating = loyalty.rating;
            CustomRequestV2 request = loyalty.request;
            TextValue account = TextValue.of("account-1");
            TextValue offerId = TextValue.of("offer-1");

            // First step, opened from a notification: the offer is synced and shown.
            LoyaltyPayOfferPresenter first = new LoyaltyPayOfferPresenter(account, offerId, synchronizer, store,
                    loyalty.settings, mapper, rating);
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
                    loyalty.settings, mapper, rating);
            gone.attach(new OfferScreen());
            gone.setButtonEnabled(false);
            assertEquals("terms", awaitShown());
        }
    }

    private Object awaitShown() throws InterruptedException {
        return LoyaltyStage.awaitShown(shown);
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
