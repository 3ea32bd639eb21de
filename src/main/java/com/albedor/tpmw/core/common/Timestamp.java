package com.albedor.tpmw.core.common;

import java.io.Serializable;

/**
 * A point in time, held as milliseconds since the epoch (UTC).
 */
public final class Timestamp implements Serializable, Comparable<Timestamp> {

    private static final long serialVersionUID = 1L;

    private final long milliseconds;

    private Timestamp(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    /**
     * Returns the timestamp of the given milliseconds since the epoch.
     */
    public static Timestamp of(long milliseconds) {
        return new Timestamp(milliseconds);
    }

    /**
     * Same as {@link #of(long)}.
     */
    public static Timestamp create(long milliseconds) {
        return of(milliseconds);
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    /**
     * Same as {@link #getMilliseconds()}.
     */
    public long toMillis() {
        return milliseconds;
    }

    /**
     * Same as {@link #getMilliseconds()}.
     */
    public long milliseconds() {
        return milliseconds;
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(milliseconds, other.milliseconds);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof Timestamp && milliseconds == ((Timestamp) o).milliseconds;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(milliseconds).hashCode();
    }

    @Override
    public String toString() {
        return "Timestamp{milliseconds=" + milliseconds + "}";
    }
}
