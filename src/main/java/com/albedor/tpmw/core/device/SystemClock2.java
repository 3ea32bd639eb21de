package com.albedor.tpmw.core.device;

import com.albedor.tpmw.core.common.Timestamp;

import java.util.Calendar;

/**
 * Provides information about the current time, as tracked by the client system.
 *
 */
public class SystemClock2 implements Clock {

    /**
     * Creates a new instance of this <code>Clock</code> implementation.
     *
     * @return <code>Clock</code>
     */
    public static Clock create() {
        return new SystemClock2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getTimeMillis() {
        // Wall-clock time, which can jump when the device time is changed.
        return System.currentTimeMillis();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Timestamp getTimestamp() {
        // Reads the clock on its own, so calling this right after getTimeMillis can give a later
        // value.
        return Timestamp.of(System.currentTimeMillis());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Calendar getCurrentTime() {
        // A new Calendar on every call, in the default time zone and locale.
        return Calendar.getInstance();
    }
}
