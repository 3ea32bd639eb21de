package app.auth2;

/**
 * A handler of ForwardSync messages for the item types it accepts.
 */
public interface ForwardFilter {
    boolean matchesModel(SyncItemType model);

    void handleMessage(ForwardSyncMessage message);
}
