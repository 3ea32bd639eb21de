package app.auth2;

import java.util.List;

/**
 * The forward-synced entries of each service, kept in the database and reported to the server as
 * they are added and removed.
 */
public interface SyncEntryStore {
    void deleteByServiceId(String serviceId);

    List<SyncPayload> getEntriesForModel(SyncItemType model, String serviceId);

    void deleteEntries(List<ForwardSyncStoreEntry> entries);

    void insertEntries(List<ForwardSyncStoreEntry> entries);
}
