package com.albedor.tpmw.settings.app.presentation.sync;

import com.albedor.tpmw.authentication.app.accessview.BaseAppAccessPresenter;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.SettingsListener;
import com.albedor.tpmw.settings.SettingsListener2;
import com.albedor.tpmw.settings.SettingsManager;
import com.albedor.tpmw.settings.SettingsOwner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@link SettingSyncPresenter} is responsible to show the current sync status of a settings owner in its view.
 */
public class SettingSyncPresenter extends BaseAppAccessPresenter implements SettingsListener2.Callback {

    private final Logger logger = LoggerFactory.getLogger(SettingSyncPresenter.class);
    private final SettingsOwner owner;
    private final SettingsListener settings;
    private final SettingsManager syncManager;
    private final SettingsListener2 listeners;

    /**
     * Creates a new instance of the {@link SettingSyncPresenter}.
     *
     * @param owner        The {@link SettingsOwner} whose sync state is shown.
     * @param settings     The {@link SettingsListener} used to sync the settings.
     * @param syncManager  The {@link SettingsManager} to check the sync state.
     * @param listeners The {@link SettingsListener2} to register for setting changes.
     */
    public SettingSyncPresenter(
        final SettingsOwner owner,
        final SettingsListener settings,
        final SettingsManager syncManager,
        final SettingsListener2 listeners) {

        this.owner = owner;
        this.settings = settings;
        this.syncManager = syncManager;
        this.listeners = listeners;
    }

    @Override
    protected void onCreate() {
        // Registers the callback before starting the initial sync, so changes reported while that
        // sync runs reach this presenter.
        super.onCreate();

        // Register to listen to setting changes.
        listeners.addObserver(this);

        // The first view uses the default policy, while execute forces a sync.
        settings.getSyncState(owner).requestSync(SyncPolicy.defaultPolicy());
    }

    /**
     * Unregisters before the base class tears down, so no callback arrives afterwards.
     */
    @Override
    protected void onDestroy() {

        // Unregister to stop listening to setting changes.
        listeners.removeObserver(this);

        super.onDestroy();
    }

    @Override
    public void execute() {

        // Forces a sync of the owner's settings.
        settings.getSyncState(owner).requestSync(SyncPolicy.forcePolicy());
    }

    /**
     * Callbacks for other owners are ignored. The status lookup runs as a BackgroundTask with the
     * changed owner as its input.
     */
    @Override
    public void onDismiss(final SettingsOwner changedOwner) {

        if (owner.equals(changedOwner)) {

            // Re-check the sync state when the settings of this owner changed.
            BackgroundTask.of(syncManager::getStatus)
                .setInput(changedOwner)
                .setCompletedCallback(this::logSyncState)
                .setFailedHandler(this::onSyncCheckFailed)
                .execute();
        }
    }

    @Override
    public void onConfirm(SettingsOwner owner) {
        // NOOP
    }

    /**
     * Completion callback of the status check. It logs the status and then shows it in the view.
     */
    private void logSyncState(final SyncStatus syncStatus) {

        logger.debug("Settings sync state {} for {}.", syncStatus, owner);

        runWithView(view -> view.onResult(syncStatus));
    }

    /**
     * A failed check is only logged, and the view keeps showing its previous status.
     */
    private void onSyncCheckFailed(final SettingsOwner changedOwner, final CoreException e) {

        logger.error("Checking the sync state for settings owner {} failed.", changedOwner, e);
    }
}
