/*
 * Loads an account's event list by first running a sync and then fetching the list from the
 * authorization service. Each entry point stores the account in pendingIssuingAccountId before it
 * starts a sync. When the sync finishes or fails, retryPendingLoad fetches once and clears the
 * field. Every fetch calls getAuthorizationList with only the account id, including after loading
 * more, and hands the result to showEvents.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.albedor.scd.app.authorization.AuthorizationService;
import com.albedor.scd.app.authorization.SyncCommands;
import com.albedor.scd.app.authorization.SyncObservable;
import com.albedor.tpmw.core.errors.CoreException;

public final class EventCenterPresenterImpl extends EventCenterPresenter implements SyncObservable.Listener {
    /**
     * The account whose list is still owed to the view; null when no fetch is waiting.
     */
    private String pendingIssuingAccountId;

    public EventCenterPresenterImpl(final AuthorizationService provider,
                                    final SyncObservable subject, final SyncCommands synchronizer) {
        super(provider, subject, synchronizer);
    }

    @Override
    protected void handleException(final CoreException exception) {
        this.retryPendingLoad();
    }

    @Override
    public void refreshEvents(final String issuingAccountId) {
        // Unlike loadEvents, this ignores the sync result, so the fetch always waits for
        // onSyncFinished or an error.
        this.executeTask(() -> {
            pendingIssuingAccountId = issuingAccountId;
            // mask 4 leaves the last parameter at its default
            SyncCommands.Defaults.synchronizeInitial(getSynchronizer(), issuingAccountId, true, null, 4, null);
        });
    }

    @Override
    public void loadEvents(final String issuingAccountId) {
        this.executeTask(() -> {
            pendingIssuingAccountId = issuingAccountId;
            // A false result from sync means the list is fetched directly. pendingIssuingAccountId
            // is cleared, so a later onSyncFinished or error does not fetch again.
            if (!SyncCommands.Defaults.synchronizeInitial(getSynchronizer(), issuingAccountId, false, null, 4, null)) {
                pendingIssuingAccountId = null;
                this.fetchEvents(issuingAccountId);
            }
        });
    }

    @Override
    public void loadMoreEvents(final String issuingAccountId) {
        // The next page comes from an additional sync, and the fetch that follows asks for the
        // account's list without any page argument.
        this.executeTask(() -> {
            pendingIssuingAccountId = issuingAccountId;
            // mask 2 leaves the last parameter at its default
            SyncCommands.Defaults.synchronizeAdditional(getSynchronizer(), issuingAccountId, null, 2, null);
        });
    }

    @Override
    public void onSyncFinished() {
        this.retryPendingLoad();
    }

    public void fetchEvents(final String issuingAccountId) {
        runTask(() -> getProvider().getAuthorizationList(issuingAccountId), (view, output) -> view.showEvents(output));
    }

    /**
     * The field is cleared before fetching, so a second finish or error for the same sync does not
     * fetch twice.
     */
    private void retryPendingLoad() {
        final String issuingAccountId = pendingIssuingAccountId;
        if (issuingAccountId != null) {
            pendingIssuingAccountId = null;
            this.fetchEvents(issuingAccountId);
        }
    }
}
