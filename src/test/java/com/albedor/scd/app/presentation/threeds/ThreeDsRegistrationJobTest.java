/*
 * Drives the app under Robolectric from its launcher through 3-D Secure registration and settings,
 * and checks what the MwsServer state records after each user action. A StartWalker follows screen
 * launches until a named activity appears. StartWalker.settle is called after each click that
 * starts a screen or dialog, before the next assertion. servers() fetches the server before every
 * test and ends its 3-D Secure enrolment, so each test begins with unregistered cards. The private
 * helpers fill in the latest PIN sheet and climb from a text to the view that takes its click.
 */
package com.albedor.scd.app.presentation.threeds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.presentation.threeds.registration.view.ScdThreeDsRegistrationActivity;
import com.albedor.stubs.mws.MwsServer;
import com.albedor.tpmw.threeds.auth.ui.presentation.emcert.view.EmCertIdActivity;
import com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view.ThreeDsMerchantWhitelistActivity;
import com.albedor.tpmw.threeds.registration.app.presentation.settings.view.ThreeDsCardSettingsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.swisscard.prod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.albedor.scd.StartWalker.find;
import static com.albedor.scd.StartWalker.open;
import static com.albedor.scd.StartWalker.withExactText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch's 3-D Secure registration step against the MWS stand-in, the settings tab's 3-D Secure settings
 * and the screens their entries open, the reset from the settings tab, and a
 * card's 3-D Secure settings with its merchant whitelist.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDsRegistrationJobTest {

    /**
     * Reassigned before each test and read afterwards to check which 3-D Secure method a card
     * holds and which merchants a card has whitelisted.
     */
    private MwsServer server;

    /**
     * Runs before each test, so threeDsAuthMethod returns null for every card until the test
     * itself registers one.
     */
    @Before
    public void servers() throws Exception {
        server = StageServer.get();
        // Another walk in this JVM may have registered the cards already.
        server.getState().endThreeDsEnrolment();
    }

    /**
     * The launch registers the customer's cards with the method the screen chose (PIN: no biometrics); the 3-D Secure
     * settings list their entries, each opening its screen; reset ends it.
     */
    @Test
    @Config(qualifiers = "h1200dp") // the settings tab's list down to its reset entry without scrolling
    public void launchRegistersTheCardsAndResetFromSettingsEndsIt() throws Exception {
        StartWalker walker = new StartWalker();
        // Walks from the first launch step after the signature check until MainActivity appears.
        // 300 bounds the walk. walker.shown is passed as the failure message so a failed check
        // lists the screens the walk went through.
        Activity main = walker.walk(StartWalker.startLauncher(StartWalker.FIRST_STEP_BEHIND_SIGNATURE_CHECK), "MainActivity", 300);
        assertTrue(walker.shown.toString(), main.getClass().getName().endsWith(".MainActivity"));
        // The success screen's texts are looked up by its class name. A null result means the walk
        // never passed through that screen.
        String success = walker.textsShown.get(ScdThreeDsRegistrationSuccessActivityName());
        assertNotNull(walker.shown.toString(), success);
        assertTrue(success, success.contains("resulttext 3 3"));
        // Both card-1 and card-3 must hold PIN, the method the screen chose without biometrics.
        assertEquals("PIN", server.getState().threeDsAuthMethod("card-1"));
        assertEquals("PIN", server.getState().threeDsAuthMethod("card-3"));

        // Item id 2 selects the settings tab. settle lets its list appear before its entries are
        // opened by their text.
        find(main.getWindow().getDecorView(), BottomNavigationView.class).setSelectedItemId(2);
        StartWalker.settle();
        Activity threeDsSettings = open(main, main.getString(R.string.scd_settingsScreen_threeDSecure_titleLabel_text));
        // The set-up entry of the 3-D Secure settings leads back to the registration screen.
        assertTrue(open(threeDsSettings, threeDsSettings.getString(R.string.scd_cards3DSRegistrationSettingsScreen_setup3DSecureButton_title))
                instanceof ScdThreeDsRegistrationActivity);
        Activity emCertId = open(threeDsSettings, threeDsSettings.getString(R.string.scd_cards3DSRegistrationSettingsScreen_showEmCertIDButton_title));
        assertTrue(emCertId instanceof EmCertIdActivity);
        // getLatestDialog returns the dialog shown most recently, which is the EM cert id screen's
        // description dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(withExactText(shown.getWindow().getDecorView(), emCertId.getString(R.string.threeDS_emCertId_description)));
        ((AlertDialog) shown).getButton(Dialog.BUTTON_POSITIVE).performClick();
        StartWalker.settle();
        assertTrue(emCertId.isFinishing());
        // The reset entry lies in main's settings list. clickable climbs from its title text to
        // the view that holds the click listener.
        clickable(withExactText(main.getWindow().getDecorView(), main.getString(R.string.core_reset_title))).performClick();
        // A fresh walker starts at main, so its shown list holds only the reset path. This walk is
        // bounded by 20 instead of 300.
        StartWalker reset = new StartWalker();
        Activity resetScreen = reset.walk(main, "ScdThreeDsResetActivity", 20);
        resetScreen.findViewById(R.id.resetButton).performClick();
        // After the reset button is pressed, the walk must end at LauncherActivity as the last
        // entry of shown, and card-1 must have no method left.
        reset.walk(resetScreen, "LauncherActivity", 50);
        assertNull(server.getState().threeDsAuthMethod("card-1"));
        assertTrue(reset.shown.toString(), reset.shown.get(reset.shown.size() - 1).endsWith(".LauncherActivity"));
    }

    /** A confirmation PIN that differs from the chosen one is refused: the sheet stays and nothing is registered. */
    @Test
    public void differingConfirmationPinRegistersNothing() throws Exception {
        StartWalker walker = new StartWalker();
        // Uses the same launch path as the first test, but stops at the registration screen.
        Activity screen = walker.walk(StartWalker.startLauncher(StartWalker.FIRST_STEP_BEHIND_SIGNATURE_CHECK),
                "ScdThreeDsRegistrationActivity", 300);
        StartWalker.settle();
        // The screen's button opens the PIN sheet that enterPin reads.
        screen.findViewById(R.id.button).performClick();
        StartWalker.settle();
        enterPin("1234");
        // The first call sets the PIN. The second types a different confirmation into the sheet
        // then showing and returns that sheet.
        Dialog confirm = enterPin("4321");
        StartWalker.settle();
        // A refused confirmation keeps the sheet open and registers no card.
        assertTrue(confirm.isShowing());
        assertNull(server.getState().threeDsAuthMethod("card-1"));
    }

    /** The tpmw screens the app wires: a card's 3-D Secure settings lead to its merchant whitelist, both from the stand-in. */
    @Test
    public void cardSettingsOpenTheCardsMerchantWhitelist() throws Exception {
        // Only a finished walk to MainActivity is needed here. The card settings screens are then
        // built directly.
        Activity main = new StartWalker().walk(StartWalker.startLauncher(StartWalker.FIRST_STEP_BEHIND_SIGNATURE_CHECK), "MainActivity", 300);
        assertTrue(main.getClass().getName().endsWith(".MainActivity"));
        // card-1 gets two merchants and card-3 gets one, so the list can show that only the opened
        // card's merchants appear.
        server.getState().whitelistMerchant("card-1", "Coffee House");
        server.getState().whitelistMerchant("card-1", "Book Corner");
        server.getState().whitelistMerchant("card-3", "Rail Shop");

        // card-1 is passed in the CARD_ID extra. The whitelist count checked below depends on it.
        Intent open = new Intent(main, ThreeDsCardSettingsActivity.class).putExtra("CARD_ID", "card-1").putExtra("TITLE", "Gold card");
        Activity settings = Robolectric.buildActivity(ThreeDsCardSettingsActivity.class, open).setup().get();
        StartWalker.settle();
        clickable(withExactText(settings.getWindow().getDecorView(), settings.getString(R.string.threeDsRegistration_merchantWhitelist_title)))
                .performClick();

        // Robolectric does not launch the next activity on its own. getNextStartedActivity returns
        // the intent the click fired, and that intent is built by hand below.
        Intent whitelist = shadowOf(settings).getNextStartedActivity();
        assertEquals(ThreeDsMerchantWhitelistActivity.class.getName(), whitelist.getComponent().getClassName());
        Activity merchants = Robolectric.buildActivity(ThreeDsMerchantWhitelistActivity.class, whitelist).setup().get();
        StartWalker.settle();
        RecyclerView list = merchants.findViewById(R.id.merchantList);
        // The count of 2 equals card-1's merchants. card-3's Rail Shop must be absent from the
        // texts.
        assertEquals(2, list.getAdapter().getItemCount());
        String texts = StartWalker.texts(merchants);
        assertTrue(texts, texts.contains("Coffee House") && texts.contains("Book Corner") && !texts.contains("Rail Shop"));
    }

    /**
     * Returns the fully qualified class name, which is the key into walker.textsShown.
     */
    private static String ScdThreeDsRegistrationSuccessActivityName() {
        return com.albedor.scd.app.presentation.threeds.registration.view.ScdThreeDsRegistrationSuccessActivity.class.getName();
    }

    /**
     * Types pin into the first EditText of the latest dialog and presses its confirm button. The
     * sheet must be showing on entry. The sheet is returned so the caller can check whether it
     * stays open.
     */
    private static Dialog enterPin(String pin) throws InterruptedException {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View root = sheet.getWindow().getDecorView();
        find(root, EditText.class).setText(pin);
        sheet.findViewById(R.id.confirmButton).performClick();
        StartWalker.settle();
        return sheet;
    }

    /**
     * Walks up the parent chain to the first view with a click listener, so a text inside a
     * clickable row can be clicked. It fails the test if view is null or no ancestor has a
     * listener.
     */
    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull(view);
        return view;
    }
}
