package com.albedor.tpmw.core.device;

import com.albedor.tpmw.core.common.Timestamp;

import java.util.Calendar;

/**
 * Provides information about the current time, as tracked by the client system.
 *
 */
public interface Clock {
    /**
     * Provides the current time in milliseconds.
     *
     * @return time in milliseconds since epoch, Jan 1, 1970
     */
    long getTimeMillis();

    /**
     * Provides the current time as a timestamp.
     *
     * @return timestamp for current time
     */
    Timestamp getTimestamp();

    /**
     * Provides the current time as a {@link Calendar} instance.
     *
     * @return the current time
     */
    Calendar getCurrentTime();

    /**
     * Same as {@link #getTimestamp()}.
     */
    default Timestamp getCurrentTimestamp() {
        return getTimestamp();
    }
}
