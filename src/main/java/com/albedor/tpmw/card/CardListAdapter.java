package com.albedor.tpmw.card;

import com.albedor.tpmw.core.common.sync.SyncQueue;

/**
 * Adapts a {@link CardList} repository to the {@link SyncQueue.SyncWorker} interface.
 */
public final class CardListAdapter implements SyncQueue.SyncWorker {

    /** The source of this {@link SyncQueue.SyncWorker} instance. */
    public final CardList source;

    /**
     * Constructor with the specified source.
     */
    public CardListAdapter(CardList source) {
        // Stores the list as given; the null check happens in CardFlowImpl.create, not here.
        this.source = source;
    }
}
