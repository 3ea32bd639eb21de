/*
 * Keeps the same last-success timestamp and pending flag as the SharedPreferences version, but in
 * an EncryptedPreferences store. A CoreException from the store is logged with its key and
 * swallowed, so reads fall back to absent or false and a failed write leaves the earlier value in
 * place.
 */
package com.albedor.tpmw.storage.sync;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;

import java.util.Calendar;

import org.slf4j.Logger;

/**
 * Implementation of the {@link SyncState} that stores the needed data in an {@link EncryptedPreferences} store.
 */
public class StorageSyncState implements SyncState {

    private final EncryptedPreferences store;
    private final String timestampKey;
    private final String flagKey;
    private final Clock clock;
    /**
     * Supplied by the caller, so errors appear under the caller's logger.
     */
    private final Logger logger;

    public StorageSyncState(Logger logger, final EncryptedPreferences store, final Clock clock, final String timestampKey, final String flagKey) {
        this.logger = logger;
        this.store = store;
        this.clock = clock;
        this.timestampKey = timestampKey;
        this.flagKey = flagKey;
    }

    @Override
    public Optional<Calendar> getLastSuccessTimestamp() {
        try {
            long timestamp = store.getLong(timestampKey, 0L);
            // Zero, the default for a missing key, and negative values both mean no recorded
            // success.
            if (timestamp > 0) {
                Calendar result = Calendar.getInstance();
                result.setTimeInMillis(timestamp);
                return Optional.of(result);
            }
        } catch (CoreException e) {
            logger.error("Error while getting sync timestamp for key: {}.", timestampKey, e);
        }
        return Optional.absent();
    }

    @Override
    public void onSyncStarted() {
        try {
            store.edit()
                    .putBoolean(flagKey, true)
                    .commit();
        } catch (CoreException e) {
            // If this write fails, hasPendingRestart keeps returning the earlier value, so a sync
            // that started now is not marked as pending.
            logger.error("Error while storing the flag enforceSyncOnNextRequest for key: {}.", flagKey, e);
        }
    }

    @Override
    public boolean hasPendingRestart() {
        try {
            return store.getBoolean(flagKey, false);
        } catch (CoreException e) {
            logger.error("Error while getting the flag enforceSyncOnNextRequest for key: {}.", flagKey, e);
            // A read failure is treated as no pending restart.
            return false;
        }
    }

    @Override
    public void clear() {
        store.edit()
                .remove(timestampKey)
                .remove(flagKey)
                .commit();
    }

    @Override
    public void onSyncSucceeded() {
        try {
            // Writes the clock time and resets the flag in one edit chain.
            store.edit()
                    .putLong(timestampKey, clock.getTimeMillis())
                    .putBoolean(flagKey, false)
                    .commit();
        } catch (CoreException e) {
            logger.error("Error while storing the current timestamp for key: {}.", timestampKey, e);
        }
    }
}
