package com.albedor.tpmw.core.common.sync;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * SyncStateHolder is a holder class for the {@link SyncState} and the currently ongoing
 * synchronization. The class is thread safe.
 */
class SyncStateHolder {
    /**
     * The success timestamp lives in SyncState. The in-progress flag and last error live only
     * here, guarded by this object's monitor.
     */
    private final SyncState syncState;
    private boolean syncInProgress;
    private CoreException lastError;

    /**
     * Constructs a SyncStateHolder instance.
     *
     * @param syncState the current synchronization state.
     */
    SyncStateHolder(final SyncState syncState) {
        this.syncState = syncState;
        syncInProgress = false;
        lastError = null;
    }

    /**
     * startSync forwards to {@link SyncState#onSyncStarted()}.
     */
    synchronized void startSync() {
        // Does not touch syncInProgress or lastError.
        syncState.onSyncStarted();
    }

    /**
     * buildStatus creates a new {@link SyncStatus} with current states of sync holder.
     *
     * @return a new instance of {@link SyncStatus}
     */
    synchronized SyncStatus buildStatus() {
        // The timestamp is read from SyncState at call time, inside this holder's lock.
        return SyncStatus.builder()
                .setSyncInProgress(syncInProgress)
                .setLastTryException(Optional.fromNullable(lastError))
                .setLastSuccessTimestamp(syncState.getLastSuccessTimestamp())
                .build();
    }

    /**
     * setLastError marks the synchronization as finished and stores the {@link CoreException}
     * that occurred during it.
     *
     * @param lastError the {@link CoreException} that occurred during the last synchronization.
     */
    synchronized void setLastError(final CoreException lastError) {
        syncInProgress = false;
        // The previous success timestamp is kept, so a failed try leaves hasLastSuccess unchanged.
        this.lastError = lastError;
    }

    /**
     * markSyncSucceeded marks the synchronization as succeeded and updates the sync status.
     */
    synchronized void markSyncSucceeded() {
        // The timestamp itself comes from SyncState. This only clears the flag and the error.
        syncInProgress = false;
        lastError = null;
    }

    /**
     * markSyncInProgress marks the synchronization as currently in progress.
     */
    synchronized void markSyncInProgress() {
        syncInProgress = true;
        // The error is cleared here, so a status taken during a run never shows the previous
        // failure.
        lastError = null;
    }

    /**
     * hasPendingRestart forwards to {@link SyncState#hasPendingRestart()}.
     *
     * @return true if a synchronization should start regardless of the policy, otherwise false.
     */
    synchronized boolean hasPendingRestart() {
        return syncState.hasPendingRestart();
    }
}
