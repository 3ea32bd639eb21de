/*
 * Builds a ForwardSyncStoreEntry from a sync item type and its payload.
 */
package app.auth2;

public interface HandlerFactory {

    ForwardSyncStoreEntry create(SyncItemType actionType, SyncPayload data);

}
