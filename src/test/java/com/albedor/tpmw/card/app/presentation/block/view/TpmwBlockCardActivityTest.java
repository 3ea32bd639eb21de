/*
 * Wires the core and card libraries to a server run by MwsStage, syncs the cards once, then drives
 * the block and then the unblock screen for the first card. Each screen is opened and confirmed
 * through confirm, which waits until it finishes with RESULT_OK. After each screen, the server's
 * card state and the locally stored state are checked. The order matters: the process name is set
 * before the stage starts, the core is initialised before the card library, and the sync has to
 * finish before any card is read.
 */
package com.albedor.tpmw.card.app.presentation.block.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.app.presentation.unblock.view.TpmwUnblockCardActivity;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.mws.MwsStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The block and unblock screens change the card on the MWS stand-in and close with OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TpmwBlockCardActivityTest {

    @Test
    public void theBlockAndUnblockScreensChangeTheCard() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Makes the application info's process name match the one the runtime reports, so that
        // background work tied to the app's default process also runs under Robolectric.
        application.getApplicationInfo().processName = Application.getProcessName();
        // Try-with-resources shuts the stage down even when an assertion fails.
        try (MwsStage stage = MwsStage.start()) {
            TpmwCoreApp.init(TpmwCoreApp.Config.builder()
                    .setApplicationComponent(stage.core)
                    .setCustomerServiceActivity(Activity.class)
                    .build());
            // As CardLockSetup wires the card library, with its default block and unblock requests.
            TpmwCardApp.init(TpmwCardApp.Config.builder()
                    .setCardDependency(new CardRemoteApi(CardRemoteApi.Config.builder()
                            .setApplicationComponent(stage.core)
                            .setMwsSdk(stage.sdk)
                            .build()))
                    .build());
            CardRemoteApi cards = TpmwCardApp.getTpmwCardDependency();
            Synchronizer sync = cards.getCardRepository().getGraph();
            // Forces a card sync, then runs the main looper every 20 ms until a first success
            // timestamp appears or 20 seconds pass; a timeout is not asserted here.
            sync.requestSync(SyncPolicy.forcePolicy());
            long deadline = System.currentTimeMillis() + 20_000;
            while (!sync.getStatus().getLastSuccessTimestamp().isPresent() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            TextValue cardId = cards.getCardService().findAll().get(0).getId();

            confirm(TpmwBlockCardActivity.class, cardId);
            // The server already records the block, while the local card still reads in progress
            // because no sync runs between the two checks.
            assertEquals("BLOCKED_BY_CARDHOLDER", stage.server.getState().cardState(cardId.getValue()));
            assertEquals(TpmwCard.CardState.BLOCKING_IN_PROGRESS, cards.getCardService().findBy(cardId).get().getState());

            // Unblock runs after block, so the server state goes from BLOCKED_BY_CARDHOLDER back
            // to ACTIVE.
            confirm(TpmwUnblockCardActivity.class, cardId);
            assertEquals("ACTIVE", stage.server.getState().cardState(cardId.getValue()));
            assertEquals(TpmwCard.CardState.UNBLOCKING_IN_PROGRESS, cards.getCardService().findBy(cardId).get().getState());
        }
    }

    /** Opens the screen for the card, confirms its sheet and waits until it closes with RESULT_OK. */
    private static void confirm(Class<? extends Activity> screen, TextValue cardId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cardId", cardId.getValue());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        // Runs pending main-looper work so that the sheet shown during setup exists before the
        // latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.actionButton).performClick();
        long deadline = System.currentTimeMillis() + 20_000;
        // Polls up to 20 seconds for the screen to finish; the assertion below reports a timeout
        // by naming the screen.
        while (!controller.get().isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(screen.getSimpleName() + " did not close", controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }
}
