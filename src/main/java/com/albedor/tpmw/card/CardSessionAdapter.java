package com.albedor.tpmw.card;

import com.albedor.tpmw.core.common.sync.SyncQueue;
import com.albedor.tpmw.core.common.sync.Synchronizer;

/**
 * Adapts a {@link Synchronizer} to the {@link SyncQueue.SyncCallback} interface.
 */
public final class CardSessionAdapter implements SyncQueue.SyncCallback {

    /** The source of this {@link SyncQueue.SyncCallback} instance. */
    public final Synchronizer session;

    /**
     * Constructor with a {@link Synchronizer} session.
     */
    public CardSessionAdapter(Synchronizer session) {
        // Stores the synchronizer as given; CardFlowImpl.create rejects a null graph before
        // calling this constructor.
        this.session = session;
    }
}
