package com.albedor.tpmw.storage.timestamp;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;

import java.util.Calendar;

/**
 * Store for date and time (timestamps).
 * Internally stored as millisecond.
 */
public class TimestampStore {

    private final Clock clock;
    private final EncryptedPreferences store;

    /**
     * Timestamps are kept as epoch milliseconds under caller-chosen keys.
     */
    public TimestampStore(EncryptedPreferences store, Clock clock) {
        this.store = store;
        this.clock = clock;
    }

    /**
     * Removes all stored timestamps.
     */
    public void clearAll() {
        // Clears every key in the given store, not only keys written through this class.
        store.edit().clear().commit();
    }

    /**
     * @param key The key where the timestamp is filed. If no value has been set yet, an absent {@link Optional} is returned
     * @return An {@link Optional#absent()} value if no timestamp could be loaded, an Optional of a calendar instance otherwise
     */
    public Optional<Calendar> getTimestamp(String key) throws CoreException {
        // Missing keys read as 0, and only values above 0 count. A timestamp at or before the
        // epoch therefore reads back as absent; for example, setTimestamp with 0 ms returns absent
        // here.
        long value = store.getLong(key, 0L);
        if (value > 0L) {
            Calendar timestamp = Calendar.getInstance();
            timestamp.setTimeInMillis(value);
            return Optional.of(timestamp);
        } else {
            return Optional.absent();
        }
    }

    /**
     * Sets a new timestamp for the given key
     *
     * @param key       The key to store the timestamp to
     * @param timestamp The new timestamp
     * @throws CoreException If storage of the timestamp failed
     */
    public void setTimestamp(String key, Calendar timestamp) throws CoreException {
        store.edit().putLong(key, timestamp.getTimeInMillis()).commit();
    }

    /**
     * Set the timestamp for the given key to the time, when this method is called
     *
     * @param key The key to set the new timestamp for
     * @throws CoreException If storage of the timestamp failed
     */
    public void updateTimestamp(String key) throws CoreException {
        // Uses the injected clock rather than reading the system time directly.
        setTimestamp(key, clock.getCurrentTime());
    }
}
