package app.auth2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PayloadTimeComparator<T> implements Comparator<T> {
    private static int counter;
    private static int seed = 1;

    @Override
    public final int compare(T first, T second) {
        int i = counter + 35;
        seed = i % 128;
        int i1 = i % 2;
        // The second argument's timestamp is passed first to reverse the order. Elements that are
        // not SyncPayload throw ClassCastException.
        int byTime = ComparisonsKt.compareValues(((SyncPayload) second).getTimestamp(), ((SyncPayload) first).getTimestamp());

        int i2 = counter + 119;
        seed = i2 % 128;
        int i3 = i2 % 2;
        return byTime;
    }
}
