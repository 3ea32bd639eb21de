package com.albedor.tpmw.core.common.sync;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Calendar;

public abstract class SyncStatus {
    /**
     * current SyncStatus creates a new {@link SyncStatusBuilder} with no synchronization in progress.
     */
    public static SyncStatusBuilder builder() {
        // The flag is preset, so build() on a fresh builder never throws. Its toString gives "Last
        // Sync: [Never], In Progress: [false], Last try failed: [No]".
        return new SyncStatusValue.SyncStatusBuilder()
                .setSyncInProgress(false);
    }

    /**
     * current SyncStatus checks whether we have ever successfully synchronized.
     */
    public boolean hasLastSuccess() {
        // This stays true after a later failed try, because failures do not clear the timestamp.
        return getLastSuccessTimestamp().isPresent();
    }

    /**
     * current SyncStatus provides information on the current status.
     */
    @Override
    public String toString() {
        // The timestamp is printed as epoch milliseconds, for example "Last Sync:
        // [1500000000000]".
        final String lastSync = getLastSuccessTimestamp().isPresent()
                ? String.valueOf(getLastSuccessTimestamp().get().getTimeInMillis()) : "Never";
        final String inProgress = String.valueOf(isSyncInProgress());
        final String lastTryFailed = getLastTryException().isPresent()
                ? getLastTryException().get().toString() : "No";

        return String.format(
                "Last Sync: [%s], In Progress: [%s], Last try failed: [%s]",
                lastSync, inProgress, lastTryFailed);
    }

    /**
     * current SyncStatus gets the last successful date and time of synchronization.
     *
     * @return a {@link Calendar} that describes the last successful date and time.
     */
    public abstract Optional<Calendar> getLastSuccessTimestamp();

    /**
     * current SyncStatus checks whether the state is currently synchronizing or not.
     *
     * @return {@code true} if synchronization is in progress, otherwise {@code false}.
     */
    public abstract boolean isSyncInProgress();

    /**
     * current SyncStatus gets the last {@link CoreException} that occurred during the last
     * synchronization.
     *
     * @return the {@link CoreException} that occurred during the last synchronization or absent if
     * no exception occurred.
     */
    public abstract Optional<CoreException> getLastTryException();

    /**
     * Same as {@link #getLastTryException()}.
     */
    public Optional<CoreException> getException() {
        return getLastTryException();
    }

    /**
     * Same as {@link #getLastSuccessTimestamp()}.
     */
    public Optional<Calendar> getLastSynchronization() {
        return getLastSuccessTimestamp();
    }

    public static abstract class SyncStatusBuilder {
        public abstract SyncStatusBuilder setSyncInProgress(boolean value);

        public abstract SyncStatusBuilder setLastSuccessTimestamp(Optional<Calendar> value);

        public abstract SyncStatusBuilder setLastTryException(Optional<CoreException> value);

        public abstract SyncStatus build();
    }
}
