/*
 * Follows a sync of a service's calls to action: its start, the full loaded list, later additions
 * with removed ids, or an error.
 */
package app.auth.listener;

import app.auth.ErrorCode;
import app.auth.Service;
import java.util.List;

public interface CallToActionSyncListener {
    void onSyncStarted(Service service);

    void onCallsToActionLoaded(Service service, List<?> callsToAction);

    void onCallsToActionUpdated(Service service, List<?> addedCallsToAction, List<String> removedIds);

    void onSyncError(Service service, ErrorCode error);
}
