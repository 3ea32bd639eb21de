/*
 * Walks the record ids of an in-memory record store. reload copies each record into a list and
 * resets the position, and nextKey then hands the ids out one at a time. When the listener's
 * start, stop or error events fire, they reload, restarting iteration from the first entry. The
 * optional filter and sorter are used only while reloading, and both are null after construction.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public final class MapEntryIterator implements RecordIdEnumerator {

    private BaseStreamCodec source;
    private Availability filter;
    LengthProvider sorter;
    private boolean dirty;
    private ArrayList<MapEntry> entries = new ArrayList<MapEntry>();
    private int position;
    private StateListener listener = new StateListener() {
        @Override
        public final void onStart(BaseStreamCodec store, int recordId) {
            MapEntryIterator.this.reload();
        }

        @Override
        public final void onStop(BaseStreamCodec store, int recordId) {
            MapEntryIterator.this.reload();
        }

        @Override
        public final void onError(BaseStreamCodec store, int recordId) {
            MapEntryIterator.this.reload();
        }
    };

    public MapEntryIterator(BaseStreamCodec source) {
        this.source = source;
        this.filter = null;
        this.sorter = null;
        dirty = false;
        reload();
    }

    @Override
    public final int nextKey() throws SyncException3 {
        // Reading past the end throws SyncException3 rather than returning a sentinel id.
        if (position >= entries.size()) {
            throw new SyncException3();
        }
        int result = entries.get(position).key;
        position++;
        return result;
    }

    @Override
    public final boolean hasNext() {
        // Position never exceeds the list size because nextKey throws before advancing past it.
        return position != entries.size();
    }

    public final void reload() {
        entries.clear();
        position = 0;
        // The source must be an InMemoryRecordStore; any other BaseStreamCodec throws
        // ClassCastException here, even during construction.
        Set<Entry<Integer, byte[]>> recordSet = ((InMemoryRecordStore) source).records.entrySet();
        Iterator<Entry<Integer, byte[]>> recordIterator = recordSet.iterator();

        while (true) {
            Entry<Integer, byte[]> rec;
            // Skips records while a filter is set and reports them unavailable.
            do {
                if (!recordIterator.hasNext()) {
                    if (sorter != null) {
                        // The comparator maps sorter.getLength() to 0, 1 or -1: 0 keeps the pair
                        // as equal, 1 orders first after second, and any other value puts it
                        // before; e.g. 7 gives -1.
                        Collections.sort(entries, new Comparator() {
                            @Override
                            public final int compare(Object first, Object second) {
                                int result = sorter.getLength();
                                if (result == 0) {
                                    return 0;
                                } else {
                                    return result == 1 ? 1 : -1;
                                }
                            }
                        });
                    }
                    return;
                }
                rec = recordIterator.next();
            }
            while (filter != null && !(Boolean) (filter.isAvailable()));

            entries.add(new MapEntry((Integer) rec.getKey(), rec.getValue()));
        }
    }

    final class MapEntry {
        int key;
        byte[] value;

        MapEntry(int key, byte[] value) {
            this.key = key;
            this.value = value;
        }
    }
}
