package app.auth2;

import java.util.List;

/**
 * The table of forward-synced entries, one per payload location.
 */
public interface ForwardSyncStore {
    void deleteRecord(ByteString forwardSyncId);

    /**
     * Adds the entry, replacing a stored one with the same location.
     */
    void insertRecord(ForwardSyncStoreEntry entry);

    /**
     * Every stored entry whose payload parses.
     */
    List<ForwardSyncStoreEntry> loadAll();
}
