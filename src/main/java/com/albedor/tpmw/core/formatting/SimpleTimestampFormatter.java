package com.albedor.tpmw.core.formatting;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.Timestamp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implementation of {@code TimestampFormatter} using standard {@code SimpleDateFormat}.
 */
public final class SimpleTimestampFormatter implements TimestampFormatter {
    /**
     * One formatter instance is shared by all calls, which is why format is synchronized.
     */
    private final SimpleDateFormat formatter;
    private final Optional<TimeZone> timeZone;

    private SimpleTimestampFormatter(String pattern) {
        // The locale is fixed when the formatter is created, so later changes to the default
        // locale do not affect this instance.
        formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        timeZone = Optional.absent();
    }

    /**
     * Create default formatter with 'dd.MM.yyyy' date pattern.
     */
    public static TimestampFormatter createDefault() {
        return create("dd.MM.yyyy");
    }

    /**
     * Create formatter with provided pattern.
     *
     * @param pattern {@link SimpleDateFormat} pattern.
     */
    public static TimestampFormatter create(String pattern) {
        return new SimpleTimestampFormatter(pattern);
    }

    /**
     * Formats {@code Timestamp} as string.
     */
    @Override
    public synchronized String format(Timestamp timestamp) {
        // SimpleDateFormat holds mutable state and is not thread-safe, so the whole method is
        // synchronized around the shared instance.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp.getMilliseconds());

        if (timeZone.isPresent()) {
            formatter.setTimeZone(timeZone.get());
        }

        return formatter.format(cal.getTime());
    }

}
