package app.auth2;

import app.auth.ErrorCode;
import app.auth.Service;
import java.util.List;

/**
 * Told how the sync of a service's user notifications goes.
 */
public interface SyncListener {
    void onStart(Service service);

    void onEntriesAdded(Service service, List<?> notifications);

    void onError(Service service, ErrorCode error);

    void onUpdate(Service service, List<?> added, List<String> removedIds);
}
