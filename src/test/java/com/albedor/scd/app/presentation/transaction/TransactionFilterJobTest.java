package com.albedor.scd.app.presentation.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.presentation.transaction.details.ScdTransactionDetailsActivity;
import com.albedor.scd.app.presentation.transaction.filter.view.ScdTransactionFilterActivity;
import com.albedor.scd.app.presentation.transaction.list.ScdTransactionListActivity;
import com.albedor.scd.app.presentation.transaction.result.view.ScdResultFilterTransactionActivity;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.swisscard.prod.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the dashboard's transaction widget to the list, the filter (amount and date-range sheets, a statement),
 * the results and a transaction's details, against the MWS stand-in's customer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class TransactionFilterJobTest {

    @Test
    public void dateAndAmountFilterGivesTheMatchingTransactionsAndReversedOrEmptyRangesAreRefused() throws Exception {
        StageServer.get();
        Activity main = new StartWalker().walkTo("MainActivity");

        // The widget shows its own title (not the one of its hidden empty state) and a word on its button.
        View widget = (View) main.findViewById(R.id.transactionsAvailableLayout).getParent();
        assertNotNull(StartWalker.withExactText(widget.findViewById(R.id.title), main.getString(R.string.transaction_widget_title)));
        assertTrue(((TextView) main.findViewById(R.id.showMoreButton)).length() > 0);
        main.findViewById(R.id.showMoreButton).performClick();
        Activity list = StartWalker.next(main);
        assertTrue(list instanceof ScdTransactionListActivity);
        assertTrue(StartWalker.texts(list), StartWalker.texts(list).contains("Coffee House"));
        // The newest purchase is still pending, and its row says so.
        assertTrue(StartWalker.texts(list), StartWalker.texts(list).contains(list.getString(R.string.transaction_state_pending)));

        list.findViewById(R.id.filterButton).performClick();
        Activity filter = StartWalker.next(list);
        assertTrue(filter instanceof ScdTransactionFilterActivity);

        // The date-range sheet opens empty: an empty range is not applied. A "from" date after the "to" date
        // is refused on the field just picked; from three days ago to yesterday is applied.
        filter.findViewById(R.id.dateSection).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        assertFalse(dates.findViewById(R.id.applyButton).isEnabled());
        long day = 24L * 3600 * 1000;
        long today = MaterialDatePicker.todayInUtcMilliseconds();
        pick(filter, dates.findViewById(R.id.toDateEditText), today - day);
        pick(filter, dates.findViewById(R.id.fromDateEditText), today);
        assertNotNull(((TextInputLayout) dates.findViewById(R.id.fromDateTextLayout)).getError());
        assertFalse(dates.findViewById(R.id.applyButton).isEnabled());
        pick(filter, dates.findViewById(R.id.fromDateEditText), today - 3 * day);
        assertNull(((TextInputLayout) dates.findViewById(R.id.fromDateTextLayout)).getError());
        assertTrue(dates.findViewById(R.id.applyButton).isEnabled());
        dates.findViewById(R.id.applyButton).performClick();

        // The amount section names the account's currency. A reversed amount range is refused; 10 to 60 is applied.
        assertTrue(((TextView) filter.findViewById(R.id.currencyCode)).getText().toString().contains("CHF"));
        filter.findViewById(R.id.rangeSectionAmount).performClick();
        Dialog amounts = ShadowDialog.getLatestDialog();
        ((EditText) amounts.findViewById(R.id.minAmountEditText)).setText("60");
        ((EditText) amounts.findViewById(R.id.maxAmountEditText)).setText("10");
        assertFalse(amounts.findViewById(R.id.applyButton).isEnabled());
        ((EditText) amounts.findViewById(R.id.minAmountEditText)).setText("10");
        ((EditText) amounts.findViewById(R.id.maxAmountEditText)).setText("60");
        assertTrue(amounts.findViewById(R.id.applyButton).isEnabled());
        amounts.findViewById(R.id.applyButton).performClick();
        // The type label names the type chosen in the sheet (debit, its default).
        assertTrue(((TextView) filter.findViewById(R.id.transactionTypeText)).getText().toString()
                .contains(filter.getString(R.string.scd_transactionsFilter_debitLabel_text)));

        filter.findViewById(R.id.applyButton).performClick();
        Activity results = StartWalker.next(filter);
        assertTrue(results instanceof ScdResultFilterTransactionActivity);
        String shown = StartWalker.texts(results);
        assertTrue(shown, shown.contains("Rail ticket") && shown.contains("Book store"));
        assertFalse(shown, shown.contains("Coffee House") || shown.contains("Grocery") || shown.contains("Hotel")
                || shown.contains("Pharmacy"));

        StartWalker.clickable(StartWalker.withText(results.findViewById(R.id.transactionsList), "Rail ticket")).performClick();
        Activity details = StartWalker.next(results);
        assertTrue(details instanceof ScdTransactionDetailsActivity);
        for (int i = 0; i < 20 && !StartWalker.texts(details).contains("Rail ticket"); i++) {
            StartWalker.settle();
        }
        assertTrue(StartWalker.texts(details), StartWalker.texts(details).contains("Rail ticket"));
        assertTrue(StartWalker.texts(details), StartWalker.texts(details)
                .contains(details.getString(R.string.scd_transactionDetailsScreen_postedTransactionState_text)));

        // Filtered by the latest statement instead, the results are the account's purchases within its period. The
        // statements of a first login come with the next sync: the user has pulled the dashboard down.
        SwipeRefreshLayout dashboard = StartWalker.find(main.getWindow().getDecorView(), SwipeRefreshLayout.class);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(dashboard, "mListener")).onRefresh();
        filter.findViewById(R.id.resetButton).performClick();
        filter.findViewById(R.id.statementSection).performClick();
        Activity statements = StartWalker.next(filter);
        for (int i = 0; i < 20 && !StartWalker.texts(statements).contains("Statement 1"); i++) {
            StartWalker.settle();
        }
        StartWalker.row(statements, "Statement 1").performClick();
        shadowOf(filter).receiveResult(statements.getIntent(), shadowOf(statements).getResultCode(), shadowOf(statements).getResultIntent());
        filter.findViewById(R.id.applyButton).performClick();
        shown = StartWalker.texts(StartWalker.next(filter));
        assertTrue(shown, shown.contains("Grocery") && shown.contains("Pharmacy"));
        assertFalse(shown, shown.contains("Coffee House") || shown.contains("Rail ticket") || shown.contains("Book store")
                || shown.contains("Hotel"));
    }

    /** A transaction's details show the description caption above the merchant it names. */
    @Test
    public void transactionDetailsShowTheCaptionAboveItsValue() throws Exception {
        StageServer.get();
        Activity main = new StartWalker().walkTo("MainActivity");
        main.findViewById(R.id.showMoreButton).performClick();
        Activity list = StartWalker.next(main);
        StartWalker.row(list, "Rail ticket").performClick();
        Activity details = StartWalker.next(list);
        for (int i = 0; i < 20 && !StartWalker.texts(details).contains("Rail ticket"); i++) {
            StartWalker.settle();
        }
        View caption = StartWalker.withExactText(details.getWindow().getDecorView(),
                details.getString(R.string.scd_transactionDetailsScreen_description_titleLabel_text));
        ViewGroup pair = (ViewGroup) caption.getParent();
        assertEquals(0, pair.indexOfChild(caption));
        assertTrue(((TextView) pair.getChildAt(1)).getText().toString().startsWith("Rail ticket"));
    }

    /** Picks a day (UTC midnight) the way a user types it into the date picker that the field opens. */
    private static void pick(Activity activity, View field, long day) throws Exception {
        field.performClick();
        StartWalker.settle();
        View picker = ((MaterialDatePicker<?>) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("datePicker")).requireDialog().getWindow().getDecorView();
        picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date))
                .getEditText().setText(format.format(day));
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        StartWalker.settle();
    }
}
