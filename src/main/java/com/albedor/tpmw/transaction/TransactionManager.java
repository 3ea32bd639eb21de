/*
 * Loads pages of transactions for a request from a remote client into a repository, keeps a sync
 * status per request and notifies registered listeners. Under a lock held for the whole call, load
 * marks the request as syncing, fetches the first page without a cursor or the next page with the
 * stored cursor, then saves or appends it. It then publishes a finished status and a page-loaded
 * event. On a CoreException it records the error in the status and rethrows. getState builds a
 * status from the repository timestamp when none is stored yet.
 */
package com.albedor.tpmw.transaction;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;
import com.albedor.tpmw.transaction.remote.TransactionRequestClient;
import com.albedor.tpmw.transaction.remote.TransactionResponseMapper;
import com.albedor.tpmw.transaction.repository.TransactionRepository;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Main transaction manager. It loads pages of transactions and notifies the
 * observers about changes of the sync state.
 */
public class TransactionManager extends Subject<TransactionObservable.TransactionListener> implements TransactionLoader, TransactionObservable, Clearable {
    private final TransactionRepository store;
    private final TransactionRequestClient api;
    private final Clock timeSource;


    /**
     * Holds the last published status per request; clear empties it, after which getState rebuilds
     * entries from the repository.
     */
    private Map<TransactionRequest, SyncStatus> states;
    private final Object lock = new Object();

    TransactionManager(TransactionRepository store, TransactionRequestClient api, Clock timeSource) {
        this.store = store;
        this.api = api;
        this.timeSource = timeSource;
        this.states = Collections.synchronizedMap(new HashMap<TransactionRequest, SyncStatus>());
    }

    /**
     * Creates and returns a new transaction manager.
     *
     * @param store      database store
     * @param api        data source connector
     * @param timeSource time source used for computing the time-related operations
     */
    public static TransactionManager create(TransactionRepository store, TransactionRequestClient api, Clock timeSource) {
        return new TransactionManager(store, api, timeSource);
    }

    /**
     * The last success time is the timestamp the repository stored on save; it stays absent if the
     * request was never saved.
     */
    private SyncStatus.SyncStatusBuilder buildState(TransactionRequest request) {
        Optional<Calendar> lastSyncDate = Optional.of(Calendar.getInstance());
        if (store.getTimestamp(request).isPresent()) {
            lastSyncDate.get().setTimeInMillis(store.getTimestamp(request).get().getMilliseconds());
        } else {
            lastSyncDate = Optional.absent();
        }
        return SyncStatus.builder()
                .setLastSuccessTimestamp(lastSyncDate);
    }

    private void updateState(TransactionRequest request, SyncStatus.SyncStatusBuilder builder) {
        states.put(request, builder.build());
        // The map is updated before listeners are told, so the new status is already stored when
        // they are notified.
        notifyObservers(observer -> observer.onStateChanged(request));
    }

    @Override
    public void load(PageQuery pageQuery) throws CoreException {
        synchronized (lock) {
            final TransactionRequest request = pageQuery.getRequest();
            try {
                updateState(request, buildState(request).setSyncInProgress(true));
                // An initial page sends no cursor, while a next page uses the cursor kept by the
                // previous save or append.
                Optional<String> pageCursor = pageQuery.getPageType().equals(PageQuery.PageType.INITIAL_PAGE)
                        ? Optional.absent() : store.getBefore(request);
                GetTransactionsRequestV2.ResponseBody response = api.getTransactions(pageCursor, request);
                // The second argument is 0 for an initial page, otherwise the count already stored
                // for the request, e.g. 20 after one page of 20.
                final TransactionPage2 nextPage = TransactionResponseMapper.mapTransactions(response, pageQuery.isInitialPage() ? 0 : store.count(request));
                if (pageQuery.isInitialPage()) {
                    // Only save stores a sync time, so appending a page leaves the last success
                    // timestamp unchanged.
                    store.save(request, nextPage, Optional.fromNullable(response.before), timeSource.getTimestamp());
                } else {
                    store.append(request, nextPage, Optional.fromNullable(response.before));
                }
                updateState(pageQuery.getRequest(), buildState(request).setSyncInProgress(false));
                notifyObservers(observer -> observer.onPageLoaded(request));
            } catch (CoreException e) {
                // The failure status turns syncing off and carries the exception, which is then
                // rethrown to the caller.
                updateState(request, buildState(request).setSyncInProgress(false).setLastTryException(
                        Optional.<CoreException>of(e)));
                throw e;
            }
        }
    }

    @Override
    public void clear() {
        states.clear();
    }

    @Override
    public SyncStatus getState(TransactionRequest viewId) {
        // Locking the map itself keeps the get and the put together, so no other map access runs
        // between them.
        synchronized (states) {
            SyncStatus syncState = states.get(viewId);
            if (syncState == null) {
                syncState = buildState(viewId).setSyncInProgress(false).build();
                states.put(viewId, syncState);
            }
            return syncState;
        }
    }
}
