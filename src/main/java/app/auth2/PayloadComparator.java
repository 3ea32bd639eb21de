/*
 * Orders SyncPayload objects by timestamp, newest first, by comparing the second argument against
 * the first. T is cast to SyncPayload, so this comparator only works on lists of SyncPayload.
 */
package app.auth2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders payloads by timestamp, newest first.
 */
public final class PayloadComparator<T> implements Comparator<T> {
    private static int instanceCounter;
    private static int sequenceSeed;

    static {
        sequenceSeed = 1;

    }

    @Override
    public final int compare(T t1, T t2) {
        int i = sequenceSeed + 53;
        instanceCounter = i % 128;
        int i2 = i % 2;

        // With t1 at 100 and t2 at 200, compareValues(200, 100) is positive, so t1 sorts after t2.
        int c = ComparisonsKt.compareValues(((SyncPayload) t2).getTimestamp(),
                ((SyncPayload) t1).getTimestamp());
        int i3 = instanceCounter + 21;
        sequenceSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return c;
        }

        throw null;
    }
}
