package com.albedor.scd.app.loyaltypay.offers.presenter;

import android.app.Application;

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
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J17 offers: the dashboard widget syncs the account and counts the bank's offers, and the available-offers tab lists
 * them, behind the message that offer creation is off until the settings switch it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyOffersListedTest {

    private final List<Object> shown = new CopyOnWriteArrayList<>();

    @Test
    public void theWidgetCountsAndTheTabListsTheBanksOffers() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            LoyaltyStage loyalty = new LoyaltyStage(stage);
            loyalty.createSettings("account-1");
            TextValue account = TextValue.of("account-1");

            DefaultLoyaltyPayPresenter widget = new DefaultLoyaltyPayPresenter(loyalty.settings, account,
                    loyalty.synchronizer, loyalty.synchronizer, loyalty.store, loyalty.mapper);
            widget.attach(new WidgetView());
            assertEquals(LoyaltyProgram.MEMBERSHIP_REWARDS, widget.getProgram());
            widget.refresh();
            LoyaltyPayWidgetViewModel summary = null;
            while (summary == null) {
                Object next = LoyaltyStage.awaitShown(shown);
                summary = next instanceof LoyaltyPayWidgetViewModel ? (LoyaltyPayWidgetViewModel) next : null;
            }
            assertEquals(2, summary.getAvailableOffers());
            assertEquals(0, summary.getAcceptedOffers());
            assertEquals(loyalty.mapper.toOverviewModel(loyalty.store.getPointsBalance(account)).getFormattedPoints(),
                    summary.getFormattedCurrentPoints());
            widget.detach();
            shown.clear();

            LoyaltyListPresenter tab = new LoyaltyListPresenter(account, LoyaltyProgram.MEMBERSHIP_REWARDS,
                    loyalty.synchronizer, loyalty.store, loyalty.settings, loyalty.mapper);
            tab.attach(new TabView());
            tab.refresh();
            assertEquals("empty", LoyaltyStage.awaitShown(shown));
            List<?> items = (List<?>) LoyaltyStage.awaitShown(shown);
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
            assertEquals(2, items.size());
            assertTrue(items.get(0) instanceof LoyaltyOfferDetailItem);
        }
    }

    private final class WidgetView implements LoyaltyPayView {
        @Override public void showLoading() { }
        @Override public void showError(CoreException error) { shown.add(error); }
        @Override public void setSyncState(SyncStatus syncState) { }
        @Override public void showLoadedData(LoyaltyPayWidgetViewModel data, boolean isActivated) { shown.add(data); }
        @Override public void showStaleData(LoyaltyPayWidgetViewModel data, boolean isActivated) { shown.add(data); }
        @Override public void hideContainer() { shown.add("hidden"); }
    }

    private final class TabView implements OfferSummaryView {
        @Override public void showError(CoreException error) { shown.add(error); }
        @Override public void showEmpty() { shown.add("empty"); }
        @Override public void showOffers(List<? extends ListItem> items) { shown.add(items); }
    }
}
