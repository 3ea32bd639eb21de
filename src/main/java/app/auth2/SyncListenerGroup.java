/*
 * Forwards each sync event to every listener the bag holds, in the order getItems gives them, with
 * the same arguments.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.Service;
import java.util.List;

public final class SyncListenerGroup extends ItemBag<SyncListener> implements SyncListener {
    @Override
    public final void onStart(Service service) {
        // A listener that throws ends the loop, so the listeners after it never hear of the event.
        for (SyncListener listener : getItems()) {
            listener.onStart(service);
        }
    }

    @Override
    public final void onEntriesAdded(Service service, List<?> notifications) {
        for (SyncListener listener : getItems()) {
            listener.onEntriesAdded(service, notifications);
        }
    }

    @Override
    public final void onError(Service service, ErrorCode error) {
        for (SyncListener listener : getItems()) {
            listener.onError(service, error);
        }
    }

    @Override
    public final void onUpdate(Service service, List<?> added, List<String> removedIds) {
        for (SyncListener listener : getItems()) {
            listener.onUpdate(service, added, removedIds);
        }
    }
}
