/*
 * Exercises the MWS SDK against the server MwsStage starts. A first authenticated call logs in
 * once, an expired session is renewed and the call retried, and blocking a card changes its state
 * on the server. Each test gets a fresh stage in setUp, closed in tearDown.
 */
package com.albedor.tpmw.mws.requests;

import android.app.Application;

import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.mws.v2.cards.GetCardsRequestV2;
import com.albedor.tpmw.mws.v2.identity.GetIdentityRequestV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MwsSdkTest {

    private MwsStage stage;

    @Before
    public void setUp() throws Exception {
        stage = MwsStage.start();
    }

    @After
    public void tearDown() {
        stage.close();
    }

    @Test
    public void registersOpensASessionAndLogsInForAnAuthenticatedCall() throws Exception {
        GetIdentityRequestV2.ResponseBody body = stage.sdk.getSdk().getIdentityRequest.get().getIdentity().getBody();

        assertEquals("Anna", body.identity.firstName);
        // logins counts calls to MwsStage.handle, so one means the identity call triggered exactly
        // one credentials login.
        assertEquals(1, stage.logins);
        assertEquals(1, stage.server.getState().sessionCount());
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheCallRetried() throws Exception {
        GetCardsRequestV2 cardsRequest = stage.sdk.getSdk().getCardsRequest.get();
        cardsRequest.fetchCards();
        // The first fetch opened a session; expiring every session forces the second fetch to
        // renew it.
        stage.server.getState().expireSessions();

        List<GetCardsRequestV2.ResponseBody.Card> cards = cardsRequest.fetchCards().getBody().cards;

        assertEquals(3, cards.size());
        // After the renewal exactly one session exists again.
        assertEquals(1, stage.server.getState().sessionCount());
    }

    @Test
    public void blockingACardChangesItsStateAtTheBank() throws Exception {
        stage.sdk.getSdk().updateCardStateRequest.get().blockCard("card-2");

        // Index 1 of the card list is taken to be card-2 in the seeded data.
        assertEquals(stage.server.getState().cardState("card-2"),
                stage.sdk.getSdk().getCardsRequest.get().fetchCards().getBody().cards.get(1).state);
        assertEquals("BLOCKED_BY_CARDHOLDER", stage.server.getState().cardState("card-2"));
    }
}
