/*
 * Checks that GetDataClient and UpdateOfferClient, sharing one custom request from an MwsStage,
 * read and redeem loyalty offers against the bank state. A first read gives the offers and the
 * points balance. A redemption of one point more than the balance must fail with a CoreException,
 * and a redemption of 10 points must succeed. A second read must then show the offer moved to the
 * accepted list and the balance lowered by those 10 points.
 */
package com.albedor.scd.app.services.loyaltypay.network;

import android.app.Application;

import com.albedor.scd.app.services.loyaltypay.network.getdata.GetDataClient;
import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;
import com.albedor.scd.app.services.loyaltypay.network.updateoffer.UpdateOfferClient;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The loyalty clients read the account's offers and points from the bank and redeem an offer; a redemption the
 * points do not cover comes back with the bank's insufficient-balance code, which the screens map to their error state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyPayClientsTest {

    @Test
    public void anOfferIsRedeemedOnlyWithinThePointsBalance() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            CustomRequestV2 request = stage.sdk.getSdk().customRequestProvider.get();
            GetDataClient data = new GetDataClient(request);
            // Reads account-1's offers and points balance. Two offers must be available at first.
            Response before = data.getLoyaltyData("account-1", true, null, true, true);
            assertEquals(2, before.getAvailableOffers().size());
            Response.IntLoyaltyOffer offer = before.getAvailableOffers().get(0).getOffer();
            BigDecimal balance = before.getPointsBalance().getBalance();

            UpdateOfferClient redeem = new UpdateOfferClient(request);
            try {
                // The fifth argument is the points amount. Balance plus one exceeds the balance by
                // exactly one point.
                redeem.updateOffer(Timestamp.of(System.currentTimeMillis()), BigDecimal.ONE, "CHF", offer.getId(),
                        balance.add(BigDecimal.ONE), "https://localhost/terms");
                fail("the bank refuses more points than the balance");
            } catch (CoreException expected) {
                // The code of the screens' LP_INSUFFICIENT_BALANCE error state.
                assertEquals(100032, expected.getCode());
            }
            // This call must succeed, so the test relies on account-1 starting with at least 10
            // points.
            redeem.updateOffer(Timestamp.of(System.currentTimeMillis()), BigDecimal.ONE, "CHF", offer.getId(),
                    BigDecimal.TEN, "https://localhost/terms");

            Response after = data.getLoyaltyData("account-1", true, null, true, true);
            // The redeemed offer leaves the available list (2 becomes 1) and becomes the first
            // accepted offer.
            assertEquals(1, after.getAvailableOffers().size());
            assertEquals(offer.getId(), after.getAcceptedOffersPage().getOffers().get(0).getOffer().getId());
            // compareTo is used instead of equals because BigDecimal.equals also compares scale.
            // Balance minus 10 must match the new balance.
            assertEquals(0, balance.subtract(BigDecimal.TEN).compareTo(after.getPointsBalance().getBalance()));
        }
    }
}
