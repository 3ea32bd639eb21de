/*
 * Checks that DeclinedAuthorizationsClient, built on an MwsStage's custom request, returns an
 * account's declined authorizations and narrows them by DeclineReason.
 */
package com.albedor.scd.app.services.eventcenter.network;

import android.app.Application;

import com.albedor.scd.app.model.DeclineReason;
import com.albedor.tpmw.mws.MwsStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The event center's declined authorizations of one account, filtered by reason, from the bank's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeclinedAuthorizationsClientTest {

    @Test
    public void anAccountsDeclinedAuthorizationsAreFetchedAndFilteredByReason() throws Exception {
        // try-with-resources closes the stage after the checks.
        try (MwsStage stage = MwsStage.start()) {
            DeclinedAuthorizationsClient client = new DeclinedAuthorizationsClient(stage.sdk.getSdk().customRequestProvider.get());
            // An empty reason list returns all of account-1's declines: exactly one, on card-1,
            // which also maps to one transition model.
            Response.DeclinedAuthorizationsResponseBody all = client.fetchDeclinedAuthorizations("account-1", Collections.emptyList());
            assertEquals(1, all.getDeclinedTransactions().size());
            assertEquals("card-1", all.getDeclinedTransactions().get(0).getCardId());
            assertEquals(1, all.toTransitionModels().size());

            // Filtering account-1 by CARD_NOT_EFFECTIVE leaves no declines. The same filter on
            // account-2 returns a decline on card-3.
            assertEquals(0, client.fetchDeclinedAuthorizations("account-1",
                    Collections.singletonList(DeclineReason.CARD_NOT_EFFECTIVE)).getDeclinedTransactions().size());
            assertEquals("card-3", client.fetchDeclinedAuthorizations("account-2",
                    Collections.singletonList(DeclineReason.CARD_NOT_EFFECTIVE)).getDeclinedTransactions().get(0).getCardId());
        }
    }
}
