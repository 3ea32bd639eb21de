package com.albedor.tpmw.card.config;

import android.app.Application;
import android.os.Looper;

import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsStage;
import com.google.common.base.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The card library blocks and unblocks a card on the MWS stand-in and its stored state follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardRemoteApiTest {

    @Test
    public void aCardIsBlockedAndUnblockedAndItsStateFollows() throws Exception {
        // WorkManager runs work only in the app's default process; Robolectric's process name differs from
        // the one the application info names, so the two are made the same.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = Application.getProcessName();
        try (MwsStage stage = MwsStage.start()) {
            CardRemoteApi cards = new CardRemoteApi(CardRemoteApi.Config.builder()
                    .setApplicationComponent(stage.core)
                    .setMwsSdk(stage.sdk)
                    .build());
            sync(cards);
            TpmwCard card = cards.getCardService().findAll().get(0);
            TextValue id = card.getId();
            assertEquals(TpmwCard.CardState.ACTIVE, card.getState());

            // The default checker sends paymentcards/update/cardstate and reports the block as in progress.
            cards.getBlockCardHandler().block(id.getValue());
            assertEquals(TpmwCard.CardState.BLOCKING_IN_PROGRESS, state(cards, id));
            assertEquals("BLOCKED_BY_CARDHOLDER", stage.server.getState().cardState(id.getValue()));
            sync(cards);
            assertEquals(TpmwCard.CardState.BLOCKED_BY_CARDHOLDER, state(cards, id));

            cards.getUnblockCardHandler().unblock(id.getValue());
            assertEquals(TpmwCard.CardState.UNBLOCKING_IN_PROGRESS, state(cards, id));
            sync(cards);
            assertEquals(TpmwCard.CardState.ACTIVE, state(cards, id));
        }
    }

    private static TpmwCard.CardState state(CardRemoteApi cards, TextValue id) throws CoreException {
        return cards.getCardService().findBy(id).get().getState();
    }

    /** Requests a forced card sync and runs the main looper until it has succeeded once more. */
    private static void sync(CardRemoteApi cards) throws InterruptedException {
        Synchronizer graph = cards.getCardRepository().getGraph();
        Optional<Calendar> before = graph.getStatus().getLastSuccessTimestamp();
        Thread.sleep(5);
        graph.requestSync(SyncPolicy.forcePolicy());
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            SyncStatus status = graph.getStatus();
            if (status.getLastTryException().isPresent()) {
                throw new AssertionError("card sync failed", status.getLastTryException().get());
            }
            if (!status.isSyncInProgress() && status.getLastSuccessTimestamp().isPresent()
                    && !status.getLastSuccessTimestamp().equals(before)) {
                return;
            }
            Thread.sleep(20);
        }
        fail("cards not synchronized");
    }
}
