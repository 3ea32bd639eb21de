/*
 * Tests the loyalty synchronizer together with the stores LoyaltyStage builds. A refresh fetches
 * an account's offers and points from the bank server into the encrypted stores. hasBalance
 * reports whether a sync is due, and invalidate forces one. A redemption made directly through
 * UpdateOfferClient shows locally only after invalidate and refresh. A refused sync leaves the
 * store empty while its error stays in the account's sync observable. The second test uses a
 * hand-driven Clock to pin down the exact edge of the freshness window.
 */
package com.albedor.scd.app.loyaltypay.store.repository;

import android.app.Application;

import com.albedor.scd.app.loyaltypay.LoyaltyStage;
import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltysync.model.LoyaltyData;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferClient;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Loyalty sync: the synchronizer and the encrypted stores, built as LoyaltyPayComponent builds them, keep the bank's
 * offers and points of an account; a redemption at the bank shows after the account is invalidated and synced again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyDataSynchronizerTest {

    @Test
    public void theBanksOffersAndPointsAreStoredAndFollowARedemption() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            LoyaltyStage loyalty = new LoyaltyStage(stage);
            LoyaltyDataSynchronizer synchronizer = loyalty.synchronizer;
            LoyaltyPayDataSource store = loyalty.store;
            TextValue account = TextValue.of("account-1");

            // Nothing is stored before the first sync.
            assertTrue(synchronizer.hasBalance(account));
            assertNull(store.getLoyaltyPayData(account));

            // refresh runs on the test thread and has stored its results by the time the next line
            // reads them.
            synchronizer.refresh(account);
            assertFalse(synchronizer.hasBalance(account));
            LoyaltyData synced = store.getLoyaltyPayData(account);
            assertEquals(2, synced.getAvailableOffersList().getOffers().size());
            assertTrue(synced.getAcceptedOffersList().getOffers().isEmpty());
            assertEquals(LoyaltyProgram.MEMBERSHIP_REWARDS, synced.getPointsBalance().getLoyaltyProgram());
            // The balance is compared with compareTo below, so a difference in scale, such as 200
            // against 200.00, does not fail the check.
            BigDecimal points = synced.getPointsBalance().getBalance();
            AvailableOffer offer = synced.getAvailableOffersList().getOffers().get(0);

            // This redeems 200 points of the first offer for 2.00 CHF straight at the bank,
            // without going through the synchronizer.
            new UpdateOfferClient(loyalty.request).updateOffer(Timestamp.of(System.currentTimeMillis()),
                    new BigDecimal("2.00"), "CHF", offer.getId3().getValue(), new BigDecimal(200), "https://localhost/terms");
            // The stored data stays as it was until the account is marked stale and synced again.
            assertEquals(0, points.compareTo(store.getPointsBalance(account).getBalance()));
            // invalidate makes the account due at once, whatever the clock says.
            synchronizer.invalidate(account);
            assertTrue(synchronizer.hasBalance(account));
            synchronizer.refresh(account);

            LoyaltyData after = store.getLoyaltyPayData(account);
            // After the sync, the balance is 200 lower and the offer has moved from the available
            // list to the accepted list with its id unchanged.
            assertEquals(0, points.subtract(new BigDecimal(200)).compareTo(after.getPointsBalance().getBalance()));
            assertEquals(1, after.getAvailableOffersList().getOffers().size());
            AcceptedOffer redeemed = after.getAcceptedOffersList().getOffers().get(0);
            assertEquals(offer.getId3(), redeemed.getId2());
            assertEquals(0, new BigDecimal(200).compareTo(redeemed.getAcceptanceDetails().getPoints()));
            assertTrue(synchronizer.getObservable(account).getLastSuccessTimestamp().isPresent());

            // A sync the bank refuses stores nothing, and the failure stays in that account's sync status.
            TextValue unknown = TextValue.of("account-unknown");
            // refresh throws CoreException for an account the bank does not know. fail makes sure
            // a missing exception breaks the test.
            try {
                synchronizer.refresh(unknown);
                fail("the bank knows no such account");
            } catch (CoreException expected) {
                assertTrue(synchronizer.getObservable(unknown).getLastTryException().isPresent());
            }
            assertFalse(synchronizer.getObservable(unknown).getLastSuccessTimestamp().isPresent());
            // Without a successful sync, the unknown account stays due.
            assertTrue(synchronizer.hasBalance(unknown));
            assertNull(store.getLoyaltyPayData(unknown));
        }
    }

    /** A synced balance counts as fresh for six minutes of the app's clock; after that, or once invalidated, it is synced again. */
    @Test
    public void aSyncedBalanceIsFreshForSixMinutes() throws Exception {
        // A one-element array lets the anonymous Clock read a time that the test moves forward by
        // hand.
        long[] now = {1_000_000_000L};
        Clock clock = new Clock() {
            @Override public long getTimeMillis() { return now[0]; }
            @Override public Timestamp getTimestamp() { return Timestamp.of(now[0]); }
            @Override public Calendar getCurrentTime() {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now[0]);
                return calendar;
            }
        };
        try (MwsStage stage = MwsStage.start()) {
            LoyaltyDataSynchronizer synchronizer = new LoyaltyStage(stage, clock).synchronizer;
            TextValue account = TextValue.of("account-1");
            synchronizer.refresh(account);
            // Worked case: sync at time t. At t + 360000 ms the balance is still fresh, so the
            // bound is inclusive. At t + 360001 ms it is due again.
            now[0] += 6 * 60 * 1000;
            assertFalse(synchronizer.hasBalance(account));
            now[0] += 1;
            assertTrue(synchronizer.hasBalance(account));

            // A new refresh starts the six-minute window again, and invalidate overrides it at
            // once.
            synchronizer.refresh(account);
            assertFalse(synchronizer.hasBalance(account));
            synchronizer.invalidate(account);
            assertTrue(synchronizer.hasBalance(account));
        }
    }
}
