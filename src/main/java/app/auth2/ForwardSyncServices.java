package app.auth2;

import java.util.List;

/**
 * The handlers of forward-sync messages, one per item type. A message goes to every handler that
 * accepts its item type.
 */
public final class ForwardSyncServices {
    final List<ForwardSyncHandler> handlers;

    public ForwardSyncServices(List<ForwardSyncHandler> handlers) {
        this.handlers = handlers;
    }

    /**
     * The handlers of one item type, taking messages made on this side (the stage reached locally).
     */
    final Channel filterFor(final SyncItemType type) {
        return new Channel() {
            @Override
            public void submit(ForwardSyncMessage message) {
                for (ForwardSyncHandler handler : handlers) {
                    if (handler.matchesModel(type)) {
                        handler.handleMessage(message);
                    }
                }
            }
        };
    }

    interface Channel {
        void submit(ForwardSyncMessage message);
    }
}
