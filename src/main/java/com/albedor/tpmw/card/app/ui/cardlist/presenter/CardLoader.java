/*
 * Reads cards from the card store on a background task and reports the outcome through
 * LoadCallback. fetchCards queries only after at least one successful sync, mapping the filtered
 * and sorted list, together with the last success time, into a CardListViewModel; otherwise it
 * yields an absent Optional. load passes a present result to onLoaded, an absent one to onEmpty,
 * and a thrown CoreException to onError.
 */
package com.albedor.tpmw.card.app.ui.cardlist.presenter;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModelMapper;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Calendar;
import java.util.List;

/**
 * Loads cards.
 *
 */
class CardLoader {

    private final CardList cardManager;
    private final CardList.ListCopier filter;
    private final CardList.CardSorter sortOrder;
    private final CardViewModelMapper mapper;

    CardLoader(CardList cardManager,
               CardList.ListCopier filter,
               CardList.CardSorter sortOrder,
               CardViewModelMapper mapper) {
        this.cardManager = cardManager;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.mapper = mapper;
    }

    private void notifyResult(Optional<CardListViewModel> cardList, LoadCallback callback) {
        if (cardList.isPresent()) {
            callback.onLoaded(cardList.get());
        } else {
            callback.onEmpty();
        }
    }

    /**
     * The raw Optional from the completed callback is passed on as it is; it holds only what
     * fetchCards returned.
     */
    private void dispatchResult(final LoadCallback callback, Optional cardList) {
            notifyResult(cardList, callback);
    }

    private Optional<CardListViewModel> fetchCards() throws CoreException {

        // The status read also runs on the background thread, since fetchCards executes inside the
        // supplier task.
        Optional<Calendar> lastSync = cardManager.getStatus().getLastSuccessTimestamp();

        if (lastSync.isPresent()) {
            List<TpmwCard> cardList = cardManager.query(filter, sortOrder);

            // The sync Calendar is converted to epoch milliseconds for the view model; a Calendar
            // whose getTimeInMillis is 1000 becomes Timestamp.of(1000).
            return Optional.of(mapper.createCardList(cardList, Timestamp.of(lastSync.get().getTimeInMillis())));
        }

        // Without a successful sync no query runs, even if cards are stored.
        return Optional.absent();
    }

    void load(LoadCallback callback) {
        BackgroundTask.ofSupplier(this::fetchCards)
                      .setCompletedCallback(cardList -> dispatchResult(callback, cardList))
                      .setFailureCallback(callback::onError)
                      .execute();
    }


    interface LoadCallback {

        void onLoaded(CardListViewModel cardList);
        void onError(CoreException error);
        void onEmpty();
    }
}
