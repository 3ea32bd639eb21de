package com.albedor.tpmw.threeds.auth.sdk.messaging;

import app.auth.sdk.push.config.PushConfigBuilder;
import app.auth.sdk.push.config.PushConfigStore;
import app.auth.sdk.push.config.PushConfigType;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;
import com.albedor.tpmw.pushnotification.sdk.sync.Synchronizer;
import com.albedor.tpmw.threeds.auth.sdk.error.ThreeDsError;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

/** {@link Synchronizer.SyncListener} implementation that simply updates the PUSH token. */
public class PushConfigHandler implements Synchronizer.SyncListener {

    private final TransaktConnector sdk;

    /**
     * Simple constructor.
     *
     * @param transaktSdk the sdk instance.
     */
    public PushConfigHandler(TransaktConnector transaktSdk) {
        sdk = transaktSdk;
    }

    /**
     * Only the two listed services are mapped; anything else fails with a cancelled-type error.
     */
    private PushConfigType mapPushService(PushConfig.Service service) throws CoreException {
        switch (service) {
            case FIREBASE_CLOUD_MESSAGING:
                return PushConfigType.FIREBASE_CLOUD_MESSAGING;
            case HUAWEI_PUSH_KIT:
                return PushConfigType.HUAWEI_PUSH_KIT;
            default:
                throw CoreException
                        .forError(ThreeDsError.createCancelledError())
                        .withMessage("The provided PushConfig.Service [{}] is not supported.", service)
                        .build();
        }
    }

    @Override
    public void sync(PushConfig pushConfig) throws CoreException {
        // If mapPushService throws, the app id and token already set on the builder never reach
        // save.
        PushConfigStore store = sdk.getSdk().getAuthStore();
        PushConfigBuilder builder = store.getBuilder();

        // app id of the push configuration
        builder.setAppId(pushConfig.getAppId());
        // push token of the push configuration
        builder.setToken(pushConfig.getToken());
        // the push service provider
        builder.setService(mapPushService(pushConfig.getService()));

        // save the changes to the data store
        store.save(builder);
    }
}
