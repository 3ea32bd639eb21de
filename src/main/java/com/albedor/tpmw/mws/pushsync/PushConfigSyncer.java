/*
 * Decides whether a push configuration must be sent to the back end, and sends it once the app
 * instance is registered. sync skips unregistered apps first, then skips configurations the
 * PushConfigSynchronizer already recorded, and otherwise sends the update and records it as
 * synced. Each outcome or CoreException is reported to an optional listener. The listener is
 * dropped after every sync call, so it hears about at most one run.
 */
package com.albedor.tpmw.mws.pushsync;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.AppInstanceManager;
import com.albedor.tpmw.mws.v2.pushconfig.UpdatePushConfigRequestV2;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;
import com.albedor.tpmw.pushnotification.sdk.sync.Synchronizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PushConfigSyncer implements Synchronizer.SyncListener {

    private final AppInstanceManager appInstanceManager;
    private final PushConfigSynchronizer pushConfigSyncer;
    private final UpdatePushConfigRequestV2 updateRequest;

    private SyncListener listener;

    private Logger logger = LoggerFactory.getLogger(PushConfigSyncer.class);

    public PushConfigSyncer(AppInstanceManager appInstanceManager, PushConfigSynchronizer pushConfigSyncer, UpdatePushConfigRequestV2 updateRequest) {
        this.appInstanceManager = appInstanceManager;
        this.pushConfigSyncer = pushConfigSyncer;
        this.updateRequest = updateRequest;
    }

    private void notifyError(CoreException coreException) {
        // Reading the field into a local once means the null check and the call use the same
        // reference.
        final SyncListener busyListener = this.listener;
        if (busyListener != null) {
            busyListener.onError(coreException);
        }
    }

    private void notifyResult(SyncResult result) {
        final SyncListener busyListener = this.listener;
        if (busyListener != null) {
            busyListener.onResult(result);
        }
    }

    @Override
    public void sync(final PushConfig pushConfig) throws CoreException {
        try {
            if (!appInstanceManager.isRegistered()) {
                logger.debug("Skipped sync, because app isn't registered yet.");
                notifyResult(SyncResult.SKIPPED_AS_APP_NOT_REGISTERED_YET);
                return;
            }

            if (pushConfigSyncer.isSynced(pushConfig)) {
                logger.debug("Skipped sync, because PushConfig [{}] is synced already.", pushConfig);
                notifyResult(SyncResult.SKIPPED_AS_ALREADY_SYNCED);
                return;
            }

            updateRequest.send(pushConfig);
            // Recording happens only after send returns, so a failed send leaves the configuration
            // unmarked and a later sync tries it again.
            pushConfigSyncer.saveSynced(pushConfig);
            notifyResult(SyncResult.SYNCED);
        } catch (CoreException coreException) {
            // The listener is told of the failure before it is rethrown to the caller. Exceptions
            // other than CoreException bypass the listener.
            notifyError(coreException);
            throw coreException;
        } finally {
            // Runs on every exit path, including both skips and errors.
            listener = null;
        }
    }

    interface SyncListener {
        void onResult(SyncResult result);
        void onError(CoreException e);
    }
}
