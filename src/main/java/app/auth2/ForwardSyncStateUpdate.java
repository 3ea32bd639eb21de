package app.auth2;

import java.util.List;
import java.util.UUID;

/**
 * What a forward sync changed: the items it added and the ids of those it removed.
 */
final class ForwardSyncStateUpdate {
    final List<SyncPayload> added;
    final List<UUID> removed;

    ForwardSyncStateUpdate(List<SyncPayload> added, List<UUID> removed) {
        this.added = added;
        this.removed = removed;
    }
}
