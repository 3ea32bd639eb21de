/*
 * Walks the app to the main screen and arms the server so its next answer to the loyalty-data path
 * is a remote-controlled error with a title and message. It then opens the offers screen directly,
 * by intent, for account-1 and the membership-rewards program. The main looper is settled
 * repeatedly until the title appears among the screen's texts, and then both title and message
 * must be shown.
 */
package com.albedor.scd.app.presentation.loyaltypay;

import android.app.Activity;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.list.view.ScdLoyaltyPayOffersActivity;
import com.albedor.stubs.mws.MwsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A remote-controlled error (6001) the bank answers to the loyalty data the offers screen loads when it opens
 * reaches the screen's error handling, which shows the title and message the bank sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPayRemoteErrorTest {

    @Test
    public void remoteControlledErrorOfTheLoadShowsTheBanksTitleAndMessage() throws Exception {
        MwsServer server = StageServer.get();
        Activity main = new StartWalker().walkTo("MainActivity");
        server.getState().failNextWithRemoteControlledError("custom/loyaltyPay/getLoyaltyData",
                "Offers paused", "Offers are back tomorrow.");
        Activity offers = LoyaltyPayScreensTest.open(ScdLoyaltyPayOffersActivity.class,
                ScdLoyaltyPayOffersActivity.intentBuilder.createIntent(main,
                        new ScdLoyaltyPayOffersActivity.Config("account-1", 0, LoyaltyProgram.MEMBERSHIP_REWARDS.getValue())));
        // The loop ends when the title appears or after 20 seconds. On a timeout, the assertion
        // below fails and prints every text the screen shows.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!StartWalker.texts(offers).contains("Offers paused") && System.currentTimeMillis() < deadline) {
            StartWalker.settle();
        }
        String shown = StartWalker.texts(offers);
        assertTrue(shown, shown.contains("Offers paused") && shown.contains("Offers are back tomorrow."));
    }
}
