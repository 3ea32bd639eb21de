package com.albedor.tpmw.threeds.registration.app.presentation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.stubs.mws.MwsServer;
import com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view.ThreeDsMerchantWhitelistActivity;
import com.albedor.tpmw.threeds.registration.app.presentation.settings.view.ThreeDsCardSettingsActivity;
import com.swisscard.prod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19: a card's 3-D Secure settings lead to its merchant whitelist, both loaded from the MWS stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDsCardSettingsJobTest {

    private MwsServer server;

    @Before
    public void servers() throws Exception {
        server = StageServer.get();
    }

    @Test
    public void cardSettingsOpenTheCardsMerchantWhitelist() throws Exception {
        Activity main = new StartWalker().walk(StartWalker.startLauncher(StartWalker.FIRST_STEP_BEHIND_SIGNATURE_CHECK), "MainActivity", 300);
        assertTrue(main.getClass().getName().endsWith(".MainActivity"));
        server.getState().whitelistMerchant("card-1", "Coffee House");
        server.getState().whitelistMerchant("card-1", "Book Corner");
        server.getState().whitelistMerchant("card-3", "Rail Shop");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThreeDsCardSettingsActivity.class)
                .putExtra("CARD_ID", "card-1").putExtra("TITLE", "Gold card");
        Activity settings = Robolectric.buildActivity(ThreeDsCardSettingsActivity.class, open).setup().get();
        StartWalker.settle();
        View entry = withText(settings.getWindow().getDecorView(), settings.getString(R.string.threeDsRegistration_merchantWhitelist_title));
        assertNotNull(StartWalker.texts(settings), entry);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();

        Intent whitelist = shadowOf(settings).getNextStartedActivity();
        assertEquals(ThreeDsMerchantWhitelistActivity.class.getName(), whitelist.getComponent().getClassName());
        Activity merchants = Robolectric.buildActivity(ThreeDsMerchantWhitelistActivity.class, whitelist).setup().get();
        StartWalker.settle();
        RecyclerView list = merchants.findViewById(R.id.merchantList);
        assertEquals(2, list.getAdapter().getItemCount());
        String texts = StartWalker.texts(merchants);
        assertTrue(texts, texts.contains("Coffee House") && texts.contains("Book Corner") && !texts.contains("Rail Shop"));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
