package com.albedor.tpmw.core.common.sync;

import com.albedor.tpmw.core.device.Clock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SyncPolicy {
    private static final Logger logger = LoggerFactory.getLogger(SyncPolicy.class);

    /**
     * Creates a {@link SyncPolicy} that always runs the synchronization.
     */
    public static SyncPolicy forcePolicy() {
        return new SyncPolicy() {
            @Override
            public boolean shouldSynchronize(final Clock clock, final SyncStatus status) {
                logger.debug("Force synchronization.");
                // This returns true even while a sync runs. Synchronizer then only schedules one
                // more run.
                return true;
            }
        };
    }

    /**
     * Creates a {@link SyncPolicy} that synchronizes only if no synchronization is in progress
     * and none has ever succeeded.
     */
    public static SyncPolicy defaultPolicy() {
        return new SyncPolicy() {
            @Override
            public boolean shouldSynchronize(final Clock clock, final SyncStatus status) {
                // A pending restart in SyncState still bypasses this policy inside Synchronizer.
                if (status.isSyncInProgress()) {
                    logger.debug("A synchronization is already in progress.");
                    return false;
                }
                return isSyncNeeded(status);
            }
        };
    }

    private static boolean isSyncNeeded(final SyncStatus status) {
        // Once any success is recorded, this policy never syncs again. The clock is not consulted.
        if (status.getLastSuccessTimestamp().isPresent()) {
            logger.debug("Don't synchronize, because it was already done before.");
            return false;
        } else {
            logger.debug("Synchronize, because it was never done before.");
            return true;
        }
    }

    /**
     * Checks if a synchronization should be performed.
     *
     * @param clock  the clock
     * @param status the current synchronization status
     * @return true if a synchronization should be performed now, otherwise false
     */
    public abstract boolean shouldSynchronize(Clock clock, SyncStatus status);

}
