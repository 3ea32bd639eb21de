package com.albedor.tpmw.transaction;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

/**
 * A transaction observable allows to track actions done on transactions. It
 * allows multiple observers of the state.
 */
public interface TransactionObservable extends ObserverRegistry<TransactionObservable.TransactionListener> {
    /**
     * A transaction listeners observes the transaction pages.
     */
    interface TransactionListener {
        /**
         * Fires on every sync-state update, including the start of a load. onPageLoaded fires only
         * after a page has been stored.
         */
        void onStateChanged(TransactionRequest viewId);

        void onPageLoaded(TransactionRequest request);
    }
}
