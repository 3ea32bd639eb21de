/*
 * Runs the dashboard loyalty widget presenter and the offers-list presenter against the bank
 * server through LoyaltyStage. Every view call goes into one shared list, which the test drains in
 * order with awaitShown. The first test wraps BackgroundTask's default executor to count submitted
 * tasks still running, so it can wait for the widget's follow-up syncs to end before the tab
 * attaches. It then checks the offer counts and points, the leading message item while offer
 * creation is off, and that this item disappears once the setting is switched on. The second test
 * shows that an unknown program name hides the widget.
 */
package com.albedor.scd.app.loyaltypay.offers.presenter;

import android.app.Application;
import android.os.Looper;

import com.albedor.scd.app.feature.loyaltypay.widget.presenter.DefaultLoyaltyPayPresenter;
import com.albedor.scd.app.loyaltypay.LoyaltyStage;
import com.albedor.scd.app.loyaltypay.model.LoyaltyPayWidgetViewModel;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.loyaltypay.offerlist.OfferSummaryView;
import com.albedor.scd.app.loyaltypay.widget.LoyaltyPayView;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.ListItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.LoyaltyOfferDetailItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.MessageItem;
import com.albedor.scd.app.services.eventcenter.network2.Response;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;
import com.albedor.tpmw.mws.MwsStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loyalty offers: the dashboard widget syncs the account and counts the bank's offers, and the available-offers tab lists
 * them, behind the message that offer creation is off until the settings switch it on; a program the app does not know
 * hides the widget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyOffersListedTest {

    /**
     * This is a thread-safe list because it is written by the view callbacks and read and drained
     * by the test through awaitShown.
     */
    private final List<Object> shown = new CopyOnWriteArrayList<>();
    /** The app's background tasks still running (BackgroundTask's executor, counted). */
    private final AtomicInteger running = new AtomicInteger();

    @Test
    public void theWidgetCountsAndTheTabListsTheBanksOffers() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            // BackgroundExecutor.create is called with 4; the wrapper below forwards every call to
            // it.
            CombinedExecutor pool = BackgroundExecutor.create(4);
            // post is forwarded uncounted, and only submit is counted. The count drops in finally,
            // so a task that throws still counts as ended and awaitIdle cannot wait on it forever.
            BackgroundTask.setDefaultExecutor(new CombinedExecutor() {
                @Override public void post(Runnable runnable) { pool.post(runnable); }
                @Override public Future<?> submit(Runnable runnable) {
                    running.incrementAndGet();
                    return pool.submit(() -> { try { runnable.run(); } finally { running.decrementAndGet(); } });
                }
            });
            // createSettings gives account-1 a program at the bank and in the store, which the
            // widget needs before it can show anything.
            LoyaltyStage loyalty = new LoyaltyStage(stage);
            loyalty.createSettings("account-1");
            TextValue account = TextValue.of("account-1");

            DefaultLoyaltyPayPresenter widget = new DefaultLoyaltyPayPresenter(loyalty.settings, account,
                    loyalty.synchronizer, loyalty.synchronizer, loyalty.store, loyalty.mapper);
            widget.attach(new WidgetView());
            // The program comes from the stored settings and is known right after attach, before
            // any sync has run.
            assertEquals(LoyaltyProgram.MEMBERSHIP_REWARDS, widget.getProgram());
            widget.refresh();
            LoyaltyPayWidgetViewModel summary = null;
            // This loop skips anything shown that is not a view model, such as an error. Each
            // awaitShown either returns an entry or fails after 20 seconds, so the loop cannot
            // spin forever.
            while (summary == null) {
                Object next = LoyaltyStage.awaitShown(shown);
                summary = next instanceof LoyaltyPayWidgetViewModel ? (LoyaltyPayWidgetViewModel) next : null;
            }
            // The server offers two offers to account-1 and none has been accepted yet.
            assertEquals(2, summary.getAvailableOffers());
            assertEquals(0, summary.getAcceptedOffers());
            // The expected text comes from the mapper's own formatting of the stored balance, so
            // the check does not depend on the formatting rules.
            assertEquals(loyalty.mapper.toOverviewModel(loyalty.store.getPointsBalance(account)).getFormattedPoints(),
                    summary.getFormattedCurrentPoints());
            widget.detach();
            // Each state of a sync reloads the widget, and a reload may sync again: that work ends before the tab
            // listens, or its syncs would refresh the tab between the answers awaited below.
            awaitIdle();
            // This drops whatever the widget showed while the remaining work finished, so the
            // tab's answers start from an empty list.
            shown.clear();

            LoyaltyListPresenter tab = new LoyaltyListPresenter(account, LoyaltyProgram.MEMBERSHIP_REWARDS,
                    loyalty.synchronizer, loyalty.store, loyalty.settings, loyalty.mapper);
            tab.attach(new TabView());
            tab.refresh();
            // Each refresh shows "empty" first and then the list; the test relies on this order.
            assertEquals("empty", LoyaltyStage.awaitShown(shown));
            List<?> items = (List<?>) LoyaltyStage.awaitShown(shown);
            // Three items are expected: the message about offer creation plus the two offers.
            assertEquals(3, items.size());
            assertTrue(items.get(0) instanceof MessageItem);
            assertEquals("Coffee House", ((LoyaltyOfferDetailItem) items.get(1)).getOffer().getScdLoyaltyOffer()
                    .getPaymentAuthorization3().getDisplayName());

            // With offer creation on, the message goes.
            loyalty.settings.putProgram("account-1", LoyaltySetting.copyWithDefaults(
                    loyalty.settings.get("account-1"), null, null, false, true, false, 23, null));
            tab.refresh();
            assertEquals("empty", LoyaltyStage.awaitShown(shown));
            items = (List<?>) LoyaltyStage.awaitShown(shown);
            // With the message gone, only the two offers remain.
            assertEquals(2, items.size());
            assertTrue(items.get(0) instanceof LoyaltyOfferDetailItem);
        }
    }

    @Test
    public void aProgramTheAppDoesNotKnowHidesTheWidget() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            LoyaltyStage loyalty = new LoyaltyStage(stage);
            // The app does not know this program name, so the stored setting maps to
            // LoyaltyProgram.UNSUPPORTED.
            loyalty.settings.putProgram("account-1", LoyaltySetting.factory.fromResponse(
                    new Response.LoyaltyPaySetting("account-1", "ANOTHER_PROGRAM", null)));

            DefaultLoyaltyPayPresenter widget = new DefaultLoyaltyPayPresenter(loyalty.settings, TextValue.of("account-1"),
                    loyalty.synchronizer, loyalty.synchronizer, loyalty.store, loyalty.mapper);
            widget.attach(new WidgetView());
            assertEquals(LoyaltyProgram.UNSUPPORTED, widget.getProgram());
            // load shows stored data without a sync; for an unsupported program it hides the
            // container.
            widget.load();
            assertEquals("hidden", LoyaltyStage.awaitShown(shown));
        }
    }

    /** Runs the main looper until no background task runs and nothing waits on the main looper. */
    private void awaitIdle() throws InterruptedException {
        // The do-while idles the looper at least once. The wait ends when no counted task runs and
        // the main looper is idle, or after 20 seconds. Reaching the deadline does not fail the
        // test.
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while ((running.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < deadline);
    }

    /**
     * Records data, errors and hiding, and ignores loading and sync-state calls. Only the awaited
     * results therefore reach the list.
     */
    private final class WidgetView implements LoyaltyPayView {
        @Override public void showLoading() { }
        @Override public void showError(CoreException error) { shown.add(error); }
        @Override public void setSyncState(SyncStatus syncState) { }
        @Override public void showLoadedData(LoyaltyPayWidgetViewModel data, boolean isActivated) { shown.add(data); }
        @Override public void showStaleData(LoyaltyPayWidgetViewModel data, boolean isActivated) { shown.add(data); }
        @Override public void hideContainer() { shown.add("hidden"); }
    }

    /**
     * Records each answer of the list presenter as the error itself, "empty" or the item list.
     */
    private final class TabView implements OfferSummaryView {
        @Override public void showError(CoreException error) { shown.add(error); }
        @Override public void showEmpty() { shown.add("empty"); }
        @Override public void showOffers(List<? extends ListItem> items) { shown.add(items); }
    }
}
