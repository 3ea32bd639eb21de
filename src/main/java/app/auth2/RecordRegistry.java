package app.auth2;

import java.util.Collection;
import java.util.Map;

/**
 * The sources for one group of context queries, and the answers they gave, by query name.
 */
interface RecordRegistry {
    Map<String, SyncConfig2.PolicyEntry> getEntries();

    Collection<ServiceHandle> getRecords();

    void putEntry(String name, SyncConfig2.PolicyEntry entry);
}
