package com.albedor.scd.app.presentation.selfservices;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.StartWalker;
import com.albedor.scd.app.presentation.casehistory.details.view.ScdHistoryCaseDetailsActivity;
import com.albedor.scd.app.presentation.customviews.singlerequest.SingleRequestView;
import com.albedor.scd.app.presentation.selfservices.address.AddressFormViewModel;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.ScdCardBlockActivity;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.BlockScreenConfig;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.view.ScdCardReplacementActivity;
import com.albedor.scd.app.presentation.selfservices.confirmationscreens.ScdConfirmationActivity;
import com.albedor.scd.app.presentation.selfservices.pin.pinmailer.view.ScdPinMailerRequestActivity;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.ScdShowPinActivity;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinConfig;
import com.albedor.scd.app.presentation.selfservices.statementmanagement.view.ScdStatementManagementRequestActivity;
import com.albedor.scd.app.presentation.selfservices.updateaddress.view.ScdUpdateAddressActivity;
import com.albedor.scd.app.presentation.selfservices.updateaddress.view.UpdateAddressFragment;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.swisscard.prod.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The self services as a user reaches them: through the login to the main screen, then from the service tab (or the
 * settings tab for the statement delivery) to the self service, against the MWS stand-in's customer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class SelfServiceJobsTest {

    @After
    public void endScreens() throws InterruptedException {
        SelfServiceJourney.endScreens();
    }

    /**
     * The settings tab switches the second account's statements from paper to digital delivery; the first keeps paper.
     * Going back to paper, the confirmation names the fee and the billing cycle.
     */
    @Test
    public void statementDeliverySwitchesToDigital() throws Exception {
        SelfServiceJourney app = SelfServiceJourney.toMain();
        app.tab(2).tap(R.string.scd_settingsScreen_paperInvoice_titleLabel_text).tap("Travel account");
        app.at(ScdStatementManagementRequestActivity.class);
        app.tap(R.string.scd_paperlessStatement_acknowledge_button_text)
                .tap(R.string.scd_paperlessStatement_deactivate_button_text);

        assertTrue(app.texts(), app.texts().contains(app.string(R.string.scd_paperlessStatement_deactivationSuccessScreen_title_text)));
        assertEquals("DIGITAL_DELIVERY_ONLY", app.server.getState().statementDelivery("account-2"));
        assertEquals("PAPER_DELIVERY_ONLY", app.server.getState().statementDelivery("account-1"));

        // Back to paper, the confirmation names the fee the bank charges for it (the stand-in's CHF 2.00), formatted
        // as the app formats amounts, and the account's billing cycle.
        app.tap(R.string.scd_pinMailer_pinRequested_closeButton_text).tap("Travel account")
                .tap(R.string.scd_paperlessStatement_acknowledge_button_text);
        String fee = TpmwCoreApp.getCoreDependency().getCurrencyFormatter().format(CurrencyAmount.builder()
                .setCurrencyCode(CurrencyCode.of("CHF")).setAmount(new BigDecimal("2.00")).build());
        String feeThenCycle = String.format(app.string(R.string.scd_paperlessStatement_deactivatedScreen_content_text), fee, "");
        assertTrue(app.texts(), app.texts().matches("(?s).*\\Q" + feeThenCycle + "\\E\\S.*"));
    }

    /** The service tab blocks a card and lifts the block again. */
    @Test
    public void cardBlockedFromTheServiceTabShowsBlockedAndIsUnblocked() throws Exception {
        SelfServiceJourney app = SelfServiceJourney.toMain();
        app.tab(1).tap(R.string.scd_helpAndContactScreen_lockCard_titleLabel_text)
                .tap(R.string.scd_LockCardActionSelectionScreen_lockCardTemporarilyActionLabel_text);
        tapFirstCard(app);
        ScdCardBlockActivity block = app.at(ScdCardBlockActivity.class);
        String cardId = ((BlockScreenConfig) block.getIntent().getParcelableExtra("config")).getCardId();
        assertFalse(block.isCardShownBlocked());

        app.tap(R.string.scd_cardDetailsScreen_lockCard_quickAction_title_text);
        assertTrue(block.isCardShownBlocked());
        assertEquals("BLOCKED_BY_CARDHOLDER", app.server.getState().cardState(cardId));

        app.tap(R.string.scd_cardDetailsScreen_unlockCard_quickAction_title_text);
        assertFalse(block.isCardShownBlocked());
        assertEquals("ACTIVE", app.server.getState().cardState(cardId));
    }

    /** A damaged card is replaced after the address and the fee are confirmed. */
    @Test
    public void damagedCardIsReplaced() throws Exception {
        SelfServiceJourney app = SelfServiceJourney.toMain();
        app.tab(1).tap(R.string.scd_helpAndContactScreen_replaceCard_titleLabel_text)
                .tapId(R.id.cardDamagedSection);
        tapFirstCard(app);
        app.at(ScdCardReplacementActivity.class);
        assertTrue(app.texts(), app.texts().contains("Bahnhofstrasse"));

        // Back from the fee confirmation shows the form's address picture again.
        ScdCardReplacementActivity replacement = app.tap(R.string.scd_generalAction_continueButton_title).back()
                .at(ScdCardReplacementActivity.class);
        assertEquals(R.drawable.scd_ic_img_replace_card_verify_address,
                shadowOf(((ImageView) replacement.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        app.tap(R.string.scd_generalAction_continueButton_title).tap(ScdConfirmProgressButton.class);

        assertTrue(app.texts(), app.texts().contains(app.string(R.string.scd_cardReplacement_cardRequested_titleLabel_text)));
    }

    /** The service tab orders a PIN mailer, and show PIN shows two cards' PINs, each as the bank sends it for a fresh key. */
    @Test
    public void pinMailerIsOrderedAndShowPinShowsEachCardsPin() throws Exception {
        // The app comes to the front (from behind, where an earlier test may have left it in front), as its process
        // lifecycle tells: it connects its auth SDK, where the bank sends the PIN.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        SelfServiceJourney app = SelfServiceJourney.toMain();
        app.tab(1).tap(R.string.scd_helpAndContactScreen_cardsPIN_titleLabel_text)
                .tap(R.string.scd_RequestPinActionSelectionScreen_pinMailerActionLabel_text);
        tapFirstCard(app);
        app.at(ScdPinMailerRequestActivity.class);
        // Before the request, the form does not tell that the PIN was requested.
        assertFalse(app.texts(), app.texts().contains(app.string(R.string.scd_pinMailer_pinRequested_descriptionLabel_text)));
        app.tap(ScdConfirmProgressButton.class);
        assertTrue(app.texts(), app.texts().contains(app.string(R.string.scd_pinMailer_pinRequested_titleLabel_text)));

        app.tap(R.string.scd_pinMailer_pinRequested_closeButton_text).back().back();
        for (int card = 0; card < 2; card++) {
            app.tap(R.string.scd_helpAndContactScreen_cardsPIN_titleLabel_text)
                    .tap(R.string.scd_RequestPinActionSelectionScreen_showPinActionLabel_text);
            tapRow(app, StartWalker.find(app.top().getWindow().getDecorView(), RecyclerView.class), card);
            ScdShowPinActivity showPin = app.at(ScdShowPinActivity.class);
            String cardId = ((ShowPinConfig) showPin.getIntent().getParcelableExtra("config")).getCardId();
            app.tap(R.string.scd_showPin_requestShowPin_sendButton_text);
            // The bank can encrypt a PIN only for the certificate the app sent.
            assertNotNull(app.server.getState().encryptedPin(cardId, "1234"));
            // The bank's PIN for the card, come through the auth SDK's connection, is on the screen.
            assertEquals(app.server.getState().cardPin(cardId),
                    StartWalker.find(showPin.getWindow().getDecorView(), SingleRequestView.class).getTitle().getText().toString());
            app.back().back();
        }
    }

    /** An address change is submitted from the service tab and then cancelled from its case. */
    @Test
    public void addressChangeIsSubmittedAndCancelled() throws Exception {
        SelfServiceJourney app = SelfServiceJourney.toMain();
        app.tab(1).tap(R.string.scd_serviceScreen_profileSection_changeAddress_titleLabel_text);
        ScdUpdateAddressActivity update = app.at(ScdUpdateAddressActivity.class);
        AddressFormViewModel form = editFragment(update).getViewModel();
        form.getStreetNameField().setText("Seestrasse");
        form.getStreetNumberField().setText("12");
        form.getPlzField().setText("8002");
        form.getCityField().setText("Zurich");
        StartWalker.find(update.getWindow().getDecorView(), AutoCompleteTextView.class)
                .setText(new Locale("", "CH").getDisplayCountry());
        app.tapId(R.id.toolbarNextButton)
                .tap(R.string.scd_changeAddressConfirmationScreen_checkBox_text)
                .tap(ProgressButton.class);
        app.at(ScdConfirmationActivity.class);
        app.tap(R.string.general_action_close);
        assertEquals("Seestrasse", app.server.getState().pendingAddress().get("streetName").getAsString());

        // The address case is the one whose details offer to cancel the request.
        RecyclerView cases = app.top().findViewById(R.id.scd_recyclerView_latestCaseHistoryWidgetLayout_caseHistoryList);
        String cancel = app.string(R.string.scd_caseHistoryDetails_cancelRequest_button_text);
        for (int row = 0; row < cases.getChildCount() && app.server.getState().pendingAddress() != null; row++) {
            tapRow(app, cases, row);
            app.at(ScdHistoryCaseDetailsActivity.class);
            if (app.texts().contains(cancel)) {
                app.tap(cancel);
            }
            if (app.top() instanceof ScdHistoryCaseDetailsActivity) {
                app.back();
            }
        }
        assertNull(app.server.getState().pendingAddress());
    }

    /** The address change, turned with the device on its confirmation screen, stays open with its form. */
    @Test
    public void addressChangeSurvivesRecreationOnItsConfirmation() throws Exception {
        SelfServiceJourney app = SelfServiceJourney.toMain();
        ActivityController<ScdUpdateAddressActivity> update = Robolectric.buildActivity(
                ScdUpdateAddressActivity.class, ScdUpdateAddressActivity.createIntent(app.top())).setup();
        AddressFormViewModel form = editFragment(update.get()).getViewModel();
        form.getStreetNameField().setText("Seestrasse");
        form.getStreetNumberField().setText("12");
        form.getPlzField().setText("8002");
        form.getCityField().setText("Zurich");
        StartWalker.find(update.get().getWindow().getDecorView(), AutoCompleteTextView.class)
                .setText(new Locale("", "CH").getDisplayCountry());
        StartWalker.clickable(update.get().findViewById(R.id.toolbarNextButton)).performClick();
        StartWalker.settle();
        assertTrue(StartWalker.texts(update.get()).contains(app.string(R.string.scd_changeAddressConfirmationScreen_checkBox_text)));
        update.recreate();
        StartWalker.settle();
        assertFalse(update.get().isFinishing());
        assertNotNull(editFragment(update.get()));
        update.pause().stop().destroy();
    }

    private static UpdateAddressFragment editFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateAddressFragment) {
                return (UpdateAddressFragment) fragment;
            }
        }
        throw new AssertionError("no address form shown");
    }

    /** The card selection lists the customer's cards; the first one is picked. */
    static void tapFirstCard(SelfServiceJourney app) throws InterruptedException {
        tapRow(app, StartWalker.find(app.top().getWindow().getDecorView(), RecyclerView.class), 0);
    }

    private static void tapRow(SelfServiceJourney app, RecyclerView list, int index) throws InterruptedException {
        assertNotNull(list);
        app.follow();
        assertTrue("no row " + index + " on " + app.top().getClass().getSimpleName(), list.getChildCount() > index);
        View row = list.getChildAt(index);
        while (!row.hasOnClickListeners() && row instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) row).getChildCount() > 0) {
            row = ((android.view.ViewGroup) row).getChildAt(0);
        }
        row.performClick();
        app.follow();
    }
}
