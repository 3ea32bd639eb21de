/*
 * Loads a declined-authorization event by first asking the synchronizer for an initial sync, then
 * showing stored details once that sync ends. The eventId and loadRequested fields carry a pending
 * request from loadEvent or forceLoadEvent to the later sync callbacks. On a sync error, a forced
 * load reports the failure, while a normal load shows the stored event instead. Both paths reset
 * the fields afterwards, so one request produces at most one details load.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.albedor.scd.app.authorization.AuthorizationService;
import com.albedor.scd.app.authorization.SyncCommands;
import com.albedor.scd.app.authorization.SyncObservable;
import com.albedor.tpmw.core.errors.CoreException;

public final class DeclinedAuthEventPresenter extends EventDetailsPresenter implements SyncObservable.Listener {

    // Set when the load was forced, so a sync error is shown instead of falling back to stored data
    private boolean loadRequested;
    private String eventId;

    public DeclinedAuthEventPresenter(
            AuthorizationService provider,
            SyncObservable subject,
            SyncCommands synchronizer
    ) {
        super(provider, subject, synchronizer);
    }

    /**
     * Clears the pending request, so later sync callbacks find no eventId and load nothing.
     */
    private void resetState() {
        loadRequested = false;
        eventId = null;
    }

    @Override
    protected void handleException(CoreException exception) {
        // A normal load hides the sync error and falls back to the stored event.
        if (loadRequested) {
            resetState();
            handleFailure(exception);
        } else {
            reloadStoredEvent();
        }
    }

    @Override
    public void onSyncFinished() {
        reloadStoredEvent();
    }

    @Override
    public void forceLoadEvent(final String accountId, final String declinedAuthId) {
        executeTask(() -> {
            eventId = declinedAuthId;
            loadRequested = true;
            // mask 4 leaves the third optional argument at its default
            SyncCommands.Defaults.synchronizeInitial(getSynchronizer(), accountId, true, null, 4, null);
        });
    }

    @Override
    public void loadEvent(final String accountId, final String declinedAuthId) {
        executeTask(() -> {
            eventId = declinedAuthId;
            // A false result means no sync callback is awaited here, so the stored event is loaded
            // at once.
            boolean initialized = SyncCommands.Defaults.synchronizeInitial(getSynchronizer(), accountId, false, null, 4, null);
            if (!initialized) {
                reloadStoredEvent();
            }
        });
    }

    private void reloadStoredEvent() {
        // Without a pending id, for example on a sync not started by this presenter, only the
        // reset happens.
        if (eventId != null) {
            loadEventDetails(eventId);
        }
        resetState();
    }

    public void loadEventDetails(String declinedAuthId) {
        // Fetches the authorization through the provider and hands the result to the view's
        // showDetails.
        runTask(
                () -> getProvider().getAuthorization(declinedAuthId),
                EventDetailsView::showDetails
        );
    }
}
