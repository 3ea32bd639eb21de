/*
 * Drives the settings screens end to end under Robolectric. settingsTab walks from the launcher to
 * the main screen, and StartWalker.open follows a row by its text to the next screen. Each test
 * then reads the MwsServer state to check what the screens wrote. enterThreshold plays the user on
 * the range input screen: it builds that screen from the intent the settings screen asked for,
 * because Robolectric does not start it, and hands its result back. Each "shown again" check
 * builds a fresh activity from the old one's intent, so the value can only come from the server.
 */
package com.albedor.scd.app.presentation.notifications;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.presentation.notifications.balance.view.BalanceNotificationSettingsActivity;
import com.albedor.scd.app.presentation.notifications.statement.view.StatementNotificationSettingsActivity;
import com.albedor.scd.app.presentation.notifications.transaction.settings.view.TransactionNotificationSettingsActivity;
import com.albedor.tpmw.core.app.presentation.input.range.TpmwRangeInputActivity;
import com.albedor.stubs.mws.MwsServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;

import static com.albedor.scd.StartWalker.clickable;
import static com.albedor.scd.StartWalker.find;
import static com.albedor.scd.StartWalker.open;
import static com.albedor.scd.StartWalker.row;
import static com.albedor.scd.StartWalker.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab's statement notification of an account, switched on, written to the MWS stand-in and
 * read back from it by the screen opened again; the transaction notification threshold of a card chosen from
 * the card selection, entered within the setting's range, saved, shown again and switched off; the balance
 * threshold of each account chosen from the account selection, refused above the setting's maximum, saved and
 * shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class NotificationSettingsJobTest {

    @Test
    public void statementNotificationIsWrittenToAndReadBackFromTheStandIn() throws Exception {
        MwsServer server = StageServer.get();
        Activity main = settingsTab();

        Activity accounts = open(main, main.getString(R.string.scd_settingsScreen_statementNotification_titleLabel_text));
        Activity settings = open(accounts, "Main card account");
        assertTrue(settings instanceof StatementNotificationSettingsActivity);
        String title = settings.getString(R.string.scd_statementNotificationSettingsScreen_notification_titleLabel_text);
        // The switch starts off for account-1, so a true value on the server after the tap can
        // only come from this tap.
        assertFalse(((SwitchCompat) find(settings.getWindow().getDecorView(), SwitchCompat.class)).isChecked());

        row(settings, title).performClick();
        StartWalker.settle();
        assertTrue(server.getState().settingValue("ISSUINGACCOUNT", "account-1", "NEW_STATEMENT_BOOLEAN").getAsBoolean());
        // account-2 staying false shows that the write is keyed to the chosen account only.
        assertEquals(false, server.getState().settingValue("ISSUINGACCOUNT", "account-2", "NEW_STATEMENT_BOOLEAN").getAsBoolean());

        // setup() takes the new instance through create, start and resume, and the original intent
        // makes it open the same account. This instance never saw the tap, so a checked switch
        // must have been read from the server.
        Activity again = Robolectric.buildActivity(StatementNotificationSettingsActivity.class, settings.getIntent()).setup().get();
        StartWalker.settle();
        assertTrue(((SwitchCompat) find(again.getWindow().getDecorView(), SwitchCompat.class)).isChecked());
    }

    @Test
    public void transactionNotificationThresholdOfAChosenCardIsSavedAndShownAgain() throws Exception {
        MwsServer server = StageServer.get();
        Activity main = settingsTab();
        Activity cards = open(main, main.getString(R.string.scd_settingsScreen_transactionNotification_titleLabel_text));
        // The server stores this row's threshold under card-3, as the assertions below read it.
        Activity settings = open(cards, "Travel card");
        assertTrue(settings instanceof TransactionNotificationSettingsActivity);

        String title = settings.getString(R.string.scd_notificationSettingScreen_minimumAmountEnabler_menuTitle_text);
        // 6000 must be refused by the range input and 250 accepted; see enterThreshold.
        enterThreshold(settings, row(settings, title), "6000", "250");
        // compareTo is used rather than equals because BigDecimal.equals also compares scale, so
        // 250 and 250.00 would differ.
        assertEquals(0, new BigDecimal("250").compareTo(
                server.getState().settingValue("PAYMENTCARD", "card-3", "TRANSACTION_MINIMALAMOUNT_NUMBER_RANGE").getAsBigDecimal()));
        // card-1 staying JSON null shows that the threshold was saved for the chosen card only.
        assertTrue(server.getState().settingValue("PAYMENTCARD", "card-1", "TRANSACTION_MINIMALAMOUNT_NUMBER_RANGE").isJsonNull());

        Activity again = Robolectric.buildActivity(TransactionNotificationSettingsActivity.class, settings.getIntent()).setup().get();
        StartWalker.settle();
        // The first argument is the failure message: every text on the screen, printed when "250"
        // is not found.
        assertNotNull(StartWalker.texts(again), withText(again.getWindow().getDecorView(), "250"));

        // A tap on the row beside its texts switches the threshold off: it is cleared on the stand-in.
        clickable((View) row(again, title).getParent()).performClick();
        StartWalker.settle();
        // Cleared means JSON null again, the same state card-1 kept throughout.
        assertTrue(server.getState().settingValue("PAYMENTCARD", "card-3", "TRANSACTION_MINIMALAMOUNT_NUMBER_RANGE").isJsonNull());
    }

    @Test
    public void balanceThresholdOfEachAccountIsSavedAndShownAgain() throws Exception {
        MwsServer server = StageServer.get();
        Activity main = settingsTab();
        Activity accounts = open(main, main.getString(R.string.scd_settingsScreen_balanceNotification_titleLabel_text));
        // Each row holds the server's account id, the row text that opens the account and the
        // threshold to save. The two accounts get different values, so a value carried from one to
        // the other would show.
        String[][] thresholds = {{"account-1", "Main card account", "750"}, {"account-2", "Travel account", "300"}};
        for (String[] threshold : thresholds) {
            Activity settings = open(accounts, threshold[1]);
            assertTrue(settings instanceof BalanceNotificationSettingsActivity);

            String title = settings.getString(R.string.scd_balanceNotificationSettingsScreen_titleLabel_text);
            // The title is looked up only inside R.id.fragmentContainer, so a view with the same
            // text elsewhere is not tapped; 10050 must be refused for this setting.
            enterThreshold(settings, withText(settings.findViewById(R.id.fragmentContainer), title), "10050", threshold[2]);
            assertEquals(0, new BigDecimal(threshold[2]).compareTo(server.getState()
                    .settingValue("ISSUINGACCOUNT", threshold[0], "BALANCE_SPENDING_NUMBER_RANGE").getAsBigDecimal()));

            Activity again = Robolectric.buildActivity(BalanceNotificationSettingsActivity.class, settings.getIntent()).setup().get();
            StartWalker.settle();
            assertNotNull(StartWalker.texts(again), withText(again.getWindow().getDecorView(), threshold[2]));
        }
        // Read after account-2 was saved with 300: account-1 still holds 750, so saving one
        // account leaves the other unchanged.
        assertEquals(0, new BigDecimal("750").compareTo(
                server.getState().settingValue("ISSUINGACCOUNT", "account-1", "BALANCE_SPENDING_NUMBER_RANGE").getAsBigDecimal()));
    }

    /**
     * Taps the setting's row and answers its range input: a value above the setting's maximum keeps apply off,
     * the given value is applied and handed back to the settings screen.
     */
    private static void enterThreshold(Activity settings, View row, String tooHigh, String value) throws Exception {
        clickable(row).performClick();
        StartWalker.settle();
        // Robolectric records a startActivityForResult instead of starting the screen, and this
        // takes that record. If the tap started nothing for result, it is null and the next line
        // throws a NullPointerException.
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        // Building from the requested intent gives the input screen whatever the settings screen
        // put into that intent.
        Activity input = Robolectric.buildActivity(TpmwRangeInputActivity.class, asked.intent).setup().get();
        EditText field = input.findViewById(R.id.value);
        field.setText(tooHigh);
        // The message is the failure text: a value above the maximum must leave apply disabled.
        assertFalse("a threshold above the setting's maximum is accepted", input.findViewById(R.id.apply).isEnabled());
        field.setText(value);
        input.findViewById(R.id.apply).performClick();
        // Delivers the input screen's result code and data to the settings screen as its activity
        // result; the intent identifies which started request this answers.
        shadowOf(settings).receiveResult(asked.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        StartWalker.settle();
    }

    /** The main screen reached from the launcher, on its settings tab. */
    private static Activity settingsTab() throws Exception {
        Activity main = new StartWalker().walkTo("MainActivity");
        ((BottomNavigationView) find(main.getWindow().getDecorView(), BottomNavigationView.class)).setSelectedItemId(2);
        return main;
    }
}
