/*
 * Loads the accepted offers for one issuing account on a background task, maps each one to an
 * AcceptedOfferViewModel, passes them through the shared listBuilder and hands the resulting list
 * items to the view. Between onCreate and onDestroy the presenter listens to the points balance
 * subject, and an update for its own account triggers refresh. loadOffers differs from refresh: it
 * first calls the synchronizer's remove with the listener detached, then fetches. The observerLock
 * and destroyed flag are shared by the lifecycle callbacks on one side and the background task on
 * the other.
 */
package com.albedor.scd.app.loyaltypay.offers.presenter;

import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.scd.app.loyaltypay.store.repository.LoyaltyPayDataSource;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceObservable;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceService;
import com.albedor.scd.app.loyaltysync.model.AcceptedOffersList;
import com.albedor.scd.app.loyalty.settings.PaySettingsRepository;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.ListItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.MessageItem;
import com.albedor.scd.app.presentation.loyaltypay.list.view.offers.NoOfferItem;
import com.albedor.scd.app.loyaltypay.display.LoyaltyDisplayMapper;
import com.albedor.scd.app.loyaltypay.offerlist.OfferListPresenter;
import com.albedor.scd.app.loyaltypay.offerlist.OfferListView;
import com.albedor.scd.app.loyaltypay.offers.viewmodel.AcceptedOfferViewModel;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoyaltyPayOffersPresenter extends OfferListPresenter implements PointsBalanceObservable.Listener {

    /**
     * Compared with equals to filter account-update callbacks. It is also passed whole to the data
     * source and synchronizer, and as value() to the settings lookup.
     */
    private final TextValue issuingAccountId;
    private final LoyaltyProgram loyaltyProgram;
    private final PointsBalanceObservable subject;
    private final LoyaltyPayDataSource provider;
    private final PointsBalanceService synchronizer;
    private final PaySettingsRepository loyaltyPaySettingsStorage;
    private final LoyaltyDisplayMapper mapper;
    /**
     * Stateful and reused across loads: handleLoadedData clears it, adds the mapped offers, then
     * calls build() for the list items.
     */
    private final MonthSectionBuilder listBuilder;
    private final Logger logger = LoggerFactory.getLogger(LoyaltyPayOffersPresenter.class);
    /**
     * Guards destroyed together with the add and remove observer calls, so a background task
     * cannot re-attach the listener between onDestroy's flag write and its removal.
     */
    private final Object observerLock = new Object();
    private boolean destroyed;

    public LoyaltyPayOffersPresenter(TextValue issuingAccountId,
                              LoyaltyProgram loyaltyProgram,
                              PointsBalanceObservable subject,
                              LoyaltyPayDataSource provider,
                              PointsBalanceService synchronizer,
                              PaySettingsRepository loyaltyPaySettingsStorage,
                              LoyaltyDisplayMapper mapper,
                              MonthSectionBuilder listBuilder) {
        this.issuingAccountId = issuingAccountId;
        this.loyaltyProgram = loyaltyProgram;
        this.subject = subject;
        this.provider = provider;
        this.synchronizer = synchronizer;
        this.loyaltyPaySettingsStorage = loyaltyPaySettingsStorage;
        this.mapper = mapper;
        this.listBuilder = listBuilder;
    }

    /**
     * Runs from the task's completed handler. A message item comes first when offer creation is
     * disabled. It is followed by either the builder's items or a single NoOfferItem. With offer
     * creation disabled and zero offers the view gets [MessageItem, NoOfferItem]; with it enabled
     * and a non-empty build, it gets only the built items. The page flag is passed through
     * unchanged.
     */
    private void handleLoadedData(AcceptedOffersList output) {
        logger.debug("Loyalty data loaded.");

        List<ListItem> list = new ArrayList<>();

        if (!this.isLoyaltyPayEnabled()) {
            list.add(MessageItem.Companion.fromLoyaltyProgram(loyaltyProgram));
        }

        // Clearing first keeps items from an earlier load out of this build.
        listBuilder.clear();
        List<AcceptedOfferViewModel> acceptedOffers = new ArrayList<>();
        for (AcceptedOffer acceptedOffer : output.getOffers()) {
            acceptedOffers.add(mapper.toAgreementModel(acceptedOffer, loyaltyProgram));
        }
        for (AcceptedOfferViewModel offer : acceptedOffers) {
            this.listBuilder.add(offer);
        }

        List<ListItem> list2 = listBuilder.build();
        if (list2.isEmpty()) {
            list.add(new NoOfferItem(loyaltyProgram));
        } else {
            list.addAll(list2);
        }

        runWithView(view -> view.showOffers(list, output.getHasNextPage()));
    }

    private void handleLoadError(CoreException error) {
        logger.error("Loyalty data loading failed.", error);
        runWithView(view -> view.showError(error));
    }

    /**
     * Missing settings for the account count as disabled, so the message item is shown.
     */
    private boolean isLoyaltyPayEnabled() {
        LoyaltySetting settings = loyaltyPaySettingsStorage.get(issuingAccountId.value());
        return settings != null && settings.isOfferCreationEnabled();
    }

    private AcceptedOffersList fetchOffers() throws CoreException {
        return provider.getAcceptedOffers(issuingAccountId);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Resetting destroyed lets a presenter created again after onDestroy re-attach from its
        // background task.
        synchronized (observerLock) {
            destroyed = false;
            subject.addObserver(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flag and removal change together under the lock, so the finally block in
        // subscribeAndFetchOffers sees either neither or both.
        synchronized (observerLock) {
            destroyed = true;
            subject.removeObserver(this);
        }
    }

    /**
     * Shows loading, then fetches without the synchronizer step; onAccountUpdated reaches this
     * path.
     */
    @Override
    public void refresh() {
        runWithView(OfferListView::showLoading);

        BackgroundTask.ofSupplier(() -> fetchOffers())
                .setCompletedHandler((v, output) -> handleLoadedData(output))
                .setFailedHandler((v, cause) -> handleLoadError(cause))
                .execute();
    }

    /**
     * Runs inside the background task. Detaching around synchronizer.remove keeps any account
     * update it causes from calling refresh() and starting a second fetch alongside this one. The
     * observer is attached again before the fetch, unless the presenter has been destroyed.
     */
    private AcceptedOffersList subscribeAndFetchOffers() throws CoreException {
        // Not listening to the subject during the synchronizer call
        subject.removeObserver(this);
        // The finally re-attaches even when remove throws; the exception then goes to the failed
        // handler and no fetch is made.
        try {
            synchronizer.remove(issuingAccountId);
        } finally {
            synchronized (observerLock) {
                if (!destroyed) {
                    subject.addObserver(this);
                }
            }
        }

        // Fetching after re-attaching means an update arriving during the fetch still triggers
        // refresh.
        return fetchOffers();
    }

    /**
     * Calls hideLoading before starting, unlike refresh, which calls showLoading.
     */
    @Override
    public void loadOffers() {
        runWithView(OfferListView::hideLoading);

        BackgroundTask.ofSupplier(() -> this.subscribeAndFetchOffers())
                .setCompletedHandler((v, output) -> handleLoadedData(output))
                .setFailedHandler((v, cause) -> handleLoadError(cause))
                .execute();
    }

    @Override
    public void onAccountUpdated(TextValue accountId) {
        // Updates for any other account are ignored.
        if (issuingAccountId.equals(accountId)) {
            refresh();
        }
    }

    @Override
    public void onAccountRemoved(TextValue accountId) {
        //do nothing
    }
}
