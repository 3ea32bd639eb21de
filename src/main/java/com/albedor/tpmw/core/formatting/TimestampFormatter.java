package com.albedor.tpmw.core.formatting;

import com.albedor.tpmw.core.common.Timestamp;

/**
 * Formatter of {@code Timestamp}.
 */
public interface TimestampFormatter {
    /**
     * Formats {@code Timestamp} as string.
     */
    String format(Timestamp timestamp);
}
