/*
 * Drives the card list view. create wraps the card store, copier, sorter and view model mapper in
 * a CardLoader, and the presenter asks that loader to fetch cards on a background task, then
 * passes the mapped list or the error to the view. It registers itself as an observer on the event
 * bus in onCreate and unregisters in onDestroy, so listener callbacks reach it only in between.
 * start loads cards and requests a sync with the default policy, and stop requests one with the
 * force policy. onShow reads the sync status in the background and shows the last sync error when
 * no sync is running. Every view update goes through runWithView.
 */
package com.albedor.tpmw.card.app.ui.cardlist.presenter;

import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.card.CardScreen;
import com.albedor.tpmw.card.CardView2;
import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModelMapper;
import com.albedor.tpmw.card.app.presenter.CardActionPresenter;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controls the card list view.
 *
 */
public class CardListPresenter extends CardActionPresenter implements CardView2.Listener {

    private final Logger log = LoggerFactory.getLogger(CardListPresenter.class);

    private final CardScreen syncService;
    private final CardList cardStore;
    private final CardView2 eventBus;
    private final CardLoader loader;

    /**
     * Only stores its collaborators; create builds the loader from the mapper, copier and sorter.
     */
    @SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
    CardListPresenter(CardScreen syncService, CardList cardStore, CardView2 eventBus,
                      CardLoader loader) {
        this.syncService = syncService;
        this.cardStore = cardStore;
        this.eventBus = eventBus;
        this.loader = loader;
    }

    /**
     * Creates a new instance of the presenter.
     *
     * @param mapper provides {@link CardListViewModel} objects, which represent the cards in the view
     * @param syncService triggers the synchronization of the cards
     * @param eventBus receives events about card changes
     * @param cardStore provides the loading of cards
     * @param copier define the filter criteria while loading the cards
     * @param sorter define the ordering of the loaded cards, typically {@link com
     *      .albedor.tpmw.card.CardSorters#createSorter()}
     * @return a new instance of this presenter
     */
    public static CardListPresenter create(CardViewModelMapper mapper,
                                           CardScreen syncService,
                                           CardView2 eventBus,
                                           CardList cardStore,
                                           CardList.ListCopier copier,
                                           CardList.CardSorter sorter) {

        // The loader keeps its own reference to cardStore, which the presenter also holds to read
        // the sync status in onShow.
        CardLoader loader = new CardLoader(cardStore, copier, sorter, mapper);
        return new CardListPresenter(syncService, cardStore, eventBus, loader);
    }

    private void onSyncStateChanged(SyncStatus syncStatus) {
        // Only a finished sync whose last try failed reaches the view. For example, a status with
        // a sync in progress and a stored exception is only logged, and so is an idle status with
        // no exception.
        if (!syncStatus.isSyncInProgress() && syncStatus.getLastTryException().isPresent()) {
            final CoreException error = syncStatus.getLastTryException().get();
            log.debug("Sync state changed. It's not in progress and last try failed, so inform "
                              + "the user.", error);
            runWithView(view -> view.showError(error));
        } else {
            log.debug("Sync state changed, but no further action required. {}", syncStatus);
        }
    }

    /**
     * A failed status check is logged and is not shown to the view.
     */
    private void onSyncCheckFailed(CoreException error) {
        log.error("Checking the sync state failed.", error);
    }

    private void loadCards() {
        // The loader calls these back from its background task. onEmpty means there has been no
        // successful sync yet, so nothing is sent to the view.
        loader.load(new CardLoader.LoadCallback() {
            @Override
            public void onError(CoreException error) {
                // Load errors reach the view through showCard.
                runWithView(view -> view.showCard(error));
            }

            @Override
            public void onEmpty() {
                log.debug("Cards can only be loaded, when they were synchronized successfully "
                                  + "once.");
            }

            @Override
            public void onLoaded(CardListViewModel cardList) {
                log.debug("Cards loaded, so show them to the view.");
                runWithView(view -> view.showDetails(cardList));
            }
        });
    }

    @Override
    public void onShow() {
        BackgroundTask.ofSupplier(cardStore::getStatus)
                      .setCompletedCallback(this::onSyncStateChanged)
                      .setFailureCallback(this::onSyncCheckFailed)
                      .execute();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        eventBus.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        eventBus.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void start() {
        log.debug("Try to load cards and request sync, if they weren't synchronized yet.");
        loadCards();
        // Loading first shows any cards that are already stored while the sync request runs; the
        // default policy decides whether a sync is needed.
        syncService.getGraph().requestSync(SyncPolicy.defaultPolicy());
    }

    @Override
    public void stop() {
        log.debug("Force synchronize cards.");
        // Requests a sync with the force policy rather than the default one used in start.
        syncService.getGraph().requestSync(SyncPolicy.forcePolicy());
    }

    @Override
    public void onHide() {
        log.debug("Cards have changed, so reload them.");
        // Reloads from the store without requesting a sync.
        loadCards();
    }
}
