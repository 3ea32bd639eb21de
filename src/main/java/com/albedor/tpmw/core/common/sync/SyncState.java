package com.albedor.tpmw.core.common.sync;

import com.google.common.base.Optional;

import java.util.Calendar;

/**
 * Stores the synchronization state.
 */
public interface SyncState {
    /**
     * Gets the time when last successful run happened.
     */
    Optional<Calendar> getLastSuccessTimestamp();

    /**
     * Informs the state that the synchronization has started.
     */
    void onSyncStarted();

    /**
     * If true, a synchronization is started regardless of the {@link SyncPolicy}.
     */
    boolean hasPendingRestart();

    /**
     * Clears the synchronization state.
     */
    void clear();

    /**
     * Informs the state that the synchronization has succeeded.
     */
    void onSyncSucceeded();
}
