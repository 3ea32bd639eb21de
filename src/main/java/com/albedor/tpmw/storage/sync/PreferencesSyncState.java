/*
 * Tracks one sync's state in SharedPreferences under two caller-given keys: a last-success time in
 * milliseconds and a pending flag. onSyncStarted sets the flag, onSyncSucceeded stores the clock
 * time and resets the flag, and clear removes both keys.
 */
package com.albedor.tpmw.storage.sync;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.device.Clock;

import java.util.Calendar;

/**
 * Stores the SyncState in preferences.
 */
@SuppressLint("ApplySharedPref")
public class PreferencesSyncState implements SyncState {

    private final SharedPreferences preferences;
    private final String timestampKey;
    private final String flagKey;
    private final Clock clock;

    public PreferencesSyncState(final SharedPreferences preferences, final Clock clock, final String timestampKey, final String flagKey) {
        this.preferences = preferences;
        this.clock = clock;
        this.timestampKey = timestampKey;
        this.flagKey = flagKey;
    }

    @Override
    public Optional<Calendar> getLastSuccessTimestamp() {
        long timestamp = preferences.getLong(timestampKey, 0);
        // A missing key reads as 0, and 0 or any negative value gives absent.
        if (timestamp > 0) {
            Calendar result = Calendar.getInstance();
            result.setTimeInMillis(timestamp);
            return Optional.of(result);
        } else {
            return Optional.absent();
        }
    }

    @Override
    public void onSyncStarted() {
        preferences.edit()
                .putBoolean(flagKey, true)
                .commit();
    }

    @Override
    public boolean hasPendingRestart() {
        // True only between onSyncStarted and the next onSyncSucceeded or clear, for example when
        // a sync started and the process ended before it finished.
        return preferences.getBoolean(flagKey, false);
    }

    @Override
    public void clear() {
        preferences.edit()
                .remove(timestampKey)
                .remove(flagKey)
                .commit();
    }

    @Override
    public void onSyncSucceeded() {
        preferences.edit()
                .putLong(timestampKey, clock.getTimeMillis())
                .putBoolean(flagKey, false)
                .commit();
    }
}
