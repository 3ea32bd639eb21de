/*
 * Drives HeaderPagerWidget with accounts from an MwsStage. The issuing-account app is initialized
 * against the stage's core component and SDK, a presenter loads and syncs the accounts, and its
 * view callback renders them into the header on the main looper. The test then switches accounts
 * twice: once by setting the pager's page, and once by clicking the image on the first page. After
 * each switch it checks the shown name and the titles recorded by the selection callback. Load or
 * sync failures fail the test through the view.
 */
package com.albedor.tpmw.issuingaccount.app.header.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.albedor.tpmw.core.app.presentation.CoreUiTestSetup;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountView;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.factory.PresenterFactory;
import com.albedor.tpmw.issuingaccount.app.statement.config.StatementListConfig;
import com.albedor.tpmw.issuingaccount.app.ui.model.SelectedAccount;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;
import com.albedor.tpmw.issuingaccount.config.StatementConfig;
import com.albedor.tpmw.mws.MwsStage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The dashboard header pages through the accounts of the MWS replacement; switching to another
 * account, by swiping or by a click on its image, shows its name and tells the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderPagerWidgetTest {

    @Test
    public void showsTheAccountsAndSwitchesBetweenThem() throws Exception {
        // The try-with-resources statement closes the stage when the test ends, even after a
        // failed assertion.
        try (MwsStage stage = MwsStage.start()) {
            CoreUiTestSetup.start(null);
            // The core and statement configs share the stage's component and SDK; statement
            // details open an empty Intent because they are not exercised.
            IssuingAccountApp.init(IssuingAccountApp.AppConfig.newBuilder()
                    .setCoreConfig(new CoreConfig(CoreConfig.Dependencies.builder()
                            .setApplicationComponent(stage.core).setMwsSdk(stage.sdk).build()))
                    .setStatementConfig(new StatementConfig(StatementConfig.StatementDependencies.builder()
                            .setApplicationComponent(stage.core).setMwsSdk(stage.sdk).build()))
                    .setStatementListConfig(StatementListConfig.defaultConfig().build())
                    .setStatementDetailsIntentFactory((context, statementId) -> new Intent())
                    .build());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The theme is set before the widget is created from this activity, so the widget is
            // built under the app's theme.
            activity.setTheme(R.style.Tpmw_AppTheme);
            HeaderPagerWidget header = new HeaderPagerWidget(activity);
            activity.setContentView(header);
            // Collects the title of every account that the header reports as selected, in order.
            List<String> selected = new ArrayList<>();
            Handler main = new Handler(Looper.getMainLooper());
            IssuingAccountPresenter presenter = PresenterFactory.createDefaultPresenter();
            presenter.attach(new IssuingAccountView() {
                // The test runs background tasks in place, so a sync's result arrives on the worker's thread.
                @Override public void showIssuingAccounts(SelectedAccount accounts) {
                    // The render is posted to the main looper, and its selection callback records
                    // each reported title.
                    main.post(() -> header.renderItems(accounts, (item, position) -> selected.add(item.getTitle())));
                }
                // Any load or sync failure ends the test at once with the cause attached.
                @Override public void showLoadFailure(CoreException exception) { throw new AssertionError(exception); }
                @Override public void showLoading() { }
                @Override public void showSyncFailure(CoreException exception) { throw new AssertionError(exception); }
            });
            presenter.loadAndSync();
            // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
            // time so the posted render runs; it stops as soon as a first selection is recorded.
            for (int i = 0; i < 100 && selected.isEmpty(); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            TextView name = header.findViewById(R.id.accountName);
            // If no render arrived within the polls, get(0) fails with an
            // IndexOutOfBoundsException instead of an assertion message.
            assertEquals("Main card account", selected.get(0));
            assertEquals("Main card account", name.getText().toString());
            // Cleared so the final assertion sees only the two switches made below.
            selected.clear();
            assertEquals(View.VISIBLE, header.findViewById(R.id.tabLayout).getVisibility());

            ViewPager pager = header.findViewById(R.id.accountSwitcher);
            // Setting the page updates the shown name at once, with no looper idle, and records
            // "Travel account".
            pager.setCurrentItem(1);
            assertEquals("Travel account", name.getText().toString());

            // Laid out, the pager holds a page per account, the first leftmost: a click on its image goes back to it.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View firstPage = pager.getChildAt(0);
            // Child index order need not match page order, so the loop keeps the child with the
            // smallest left edge.
            for (int i = 1; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() < firstPage.getLeft()) {
                    firstPage = pager.getChildAt(i);
                }
            }
            assertEquals(2, pager.getChildCount());
            firstPage.findViewById(R.id.accountImage).performClick();
            // The click returns to page 0, so the list holds both switches in the order they were
            // made.
            assertEquals(0, pager.getCurrentItem());
            assertEquals(List.of("Travel account", "Main card account"), selected);
            assertEquals("Main card account", name.getText().toString());
        }
    }
}
