package com.albedor.scd.app.presentation.loyaltypay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.list.view.ScdLoyaltyPayOffersActivity;
import com.albedor.scd.app.presentation.loyaltypay.redeem.view.ScdLoyaltyPayAcceptedOfferActivity;
import com.albedor.scd.app.presentation.loyaltypay.redeem.view.ScdLoyaltyPayRedeemOfferAdjustActivity;
import com.albedor.scd.app.presentation.loyaltypay.redeem.view.ScdLoyaltyPayRedeemOfferFirstStepActivity;
import com.albedor.scd.app.presentation.loyaltypay.redeem.view.ScdLoyaltyPayRedeemOfferSecondStepActivity;
import com.albedor.scd.app.presentation.loyaltypay.settings.view.ScdLoyaltyPaySettingsActivity;
import com.albedor.stubs.mws.MwsServer;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loyalty from the app as the start command runs it (launch steps and login walked to the main screen): the offers of
 * the MWS stand-in are listed, one is redeemed in steps with the points adjusted and the bank lowers the points,
 * and the settings screen switches offer creation at the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPayScreensTest {

    private static final String ACCOUNT = "account-1";

    @Test
    public void offersAreListedRedeemedInStepsAndSettingsSwitched() throws Exception {
        MwsServer server = StageServer.get();
        Activity main = new StartWalker().walkTo("MainActivity");
        // The dashboard creates the accounts' loyalty settings at the bank when the accounts sync while it is shown;
        // the launch's own sync may end before it is, so the dashboard is pulled to refresh, as a user does.
        pullToRefresh(main.getWindow().getDecorView());
        long deadline = System.currentTimeMillis() + 20_000;
        while (ServiceLocator.getOfflineStore().getSettingsStore().get(ACCOUNT) == null && System.currentTimeMillis() < deadline) {
            StartWalker.settle();
        }

        // The offers list, as the dashboard widget opens it, shows the bank's offers.
        Activity offers = open(ScdLoyaltyPayOffersActivity.class, ScdLoyaltyPayOffersActivity.intentBuilder.createIntent(main,
                new ScdLoyaltyPayOffersActivity.Config(ACCOUNT, 0, LoyaltyProgram.MEMBERSHIP_REWARDS.getValue())));
        String listed = awaitListed(offers, "Book store");
        assertTrue(listed, listed.contains("Book store"));

        // First step, as the offer's notification opens it; adjust leads to the range input.
        BigDecimal points = server.getState().loyaltyPoints();
        String offerId = server.getState().loyaltyOfferIds().get(0);
        Activity first = open(ScdLoyaltyPayRedeemOfferFirstStepActivity.class,
                ScdLoyaltyPayRedeemOfferFirstStepActivity.LAUNCHER.createNotificationIntent(main, ACCOUNT, offerId));
        Activity adjust = press(first, R.id.secondaryButton, ScdLoyaltyPayRedeemOfferAdjustActivity.class);

        // 200 points go to the second step, which submits them.
        EditText value = StartWalker.find(adjust.getWindow().getDecorView(), EditText.class);
        assertNotNull(value);
        value.setText("200");
        Activity second = press(adjust, R.id.apply, ScdLoyaltyPayRedeemOfferSecondStepActivity.class);
        assertTrue(StartWalker.texts(second), StartWalker.texts(second).contains("200"));
        press(second, R.id.primaryButton, ScdLoyaltyPayAcceptedOfferActivity.class);
        assertEquals(0, points.subtract(new BigDecimal(200)).compareTo(server.getState().loyaltyPoints()));

        // Settings: the receive-offers row switches offer creation at the bank.
        Activity settings = open(ScdLoyaltyPaySettingsActivity.class, ScdLoyaltyPaySettingsActivity.Companion.createIntent(main,
                ACCOUNT, LoyaltyProgram.MEMBERSHIP_REWARDS));
        View row = StartWalker.withExactText(settings.getWindow().getDecorView(),
                settings.getString(R.string.scd_loyaltyPay_payWithPoints_settingsScreen_receiveOffers_label_text));
        while (row != null && !row.hasOnClickListeners()) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        assertNotNull(row);
        boolean before = server.getState().loyaltySettings(ACCOUNT).get("offerCreationEnabled").getAsBoolean();
        row.performClick();
        StartWalker.settle();
        assertEquals(!before, server.getState().loyaltySettings(ACCOUNT).get("offerCreationEnabled").getAsBoolean());
    }

    static Activity open(Class<? extends Activity> screen, Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartWalker.settle();
        return activity;
    }

    /** Presses a button of the screen and opens the screen it starts, which must be the expected one. */
    private static Activity press(Activity screen, int buttonId, Class<? extends Activity> expected) throws InterruptedException {
        screen.findViewById(buttonId).performClick();
        StartWalker.settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing opened from " + StartWalker.texts(screen), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /**
     * Runs the app until the offers list, scrolled to its end, shows the text: the list shows the offers stored
     * at the bank's last sync, and refreshes when the sync the screen starts has stored the bank's offers.
     */
    private static String awaitListed(Activity screen, String text) throws InterruptedException {
        RecyclerView list = StartWalker.find(screen.getWindow().getDecorView(), RecyclerView.class);
        long deadline = System.currentTimeMillis() + 20_000;
        while (!StartWalker.texts(screen).contains(text) && System.currentTimeMillis() < deadline) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartWalker.settle();
        }
        return StartWalker.texts(screen);
    }

    /** Hands a pull to refresh to each refreshable list of the screen (its listener as a swipe calls it). */
    private static void pullToRefresh(View view) throws ReflectiveOperationException {
        if (view instanceof SwipeRefreshLayout) {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            if (listener.get(view) != null) {
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pullToRefresh(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
