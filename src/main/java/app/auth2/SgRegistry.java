package app.auth2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The trust signal queries: this device has no source for any of them, so each is answered as a
 * query left without values. The answers are kept by query name.
 */
final class SgRegistry implements RecordRegistry {
    private final Map<String, Map<String, String>> queries;
    private final Context context;
    private final Map<String, SyncConfig2.PolicyEntry> entries = new HashMap<>();

    SgRegistry(Map<String, Map<String, String>> queries, Context context) {
        this.queries = queries;
        this.context = context;
    }

    @Override
    public final Map<String, SyncConfig2.PolicyEntry> getEntries() {
        return entries;
    }

    @Override
    public final Collection<ServiceHandle> getRecords() {
        Collection<ServiceHandle> records = new ArrayList<>();
        for (String name : queries.keySet()) {
            records.add(new DeferredDelivery(name));
        }
        return records;
    }

    @Override
    public final void putEntry(String name, SyncConfig2.PolicyEntry entry) {
        entries.put(name, entry);
    }
}
