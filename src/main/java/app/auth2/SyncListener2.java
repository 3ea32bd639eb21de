package app.auth2;

import app.auth.ErrorCode;
import java.util.List;

/**
 * Told how a forward sync of one kind of item goes.
 */
interface SyncListener2 {
    void onStart();

    void onEntriesAdded(List<SyncPayload> storedPayloads);

    void onError(ErrorCode error);

    void onUpdate(ForwardSyncStateUpdate state);
}
