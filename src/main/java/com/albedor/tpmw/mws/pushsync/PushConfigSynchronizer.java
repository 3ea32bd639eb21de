/*
 * Holds the push SDK, the synced-config store and the PushConfigSyncer behind one lock, and serves
 * AppInstanceManager and PushConfigSyncer. initialize must run before the other public methods;
 * otherwise checkInitialized throws IllegalStateException. It is separate from the constructor
 * because PushConfigSyncer itself takes this object in its constructor. getLatestConfig and
 * isSynced turn failures into null or false instead of exceptions.
 */
package com.albedor.tpmw.mws.pushsync;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushConfigSynchronizer {

    private Logger mLogger = LoggerFactory.getLogger(PushConfigSynchronizer.class);

    private SyncedPushConfigStore mStorage;
    private PushConfigSyncer mSyncer;

    private PushSdk mSdk;

    /**
     * Before switching, the syncer is unregistered from the previous SDK's registrar. On the first
     * call there is no previous SDK.
     */
    private void replaceSdk(PushSdk sdk) {
        if (mSdk != null) {
            mSdk.getRegistrar().unregister(mSyncer);
        }
        mSdk = sdk;
    }

    private void checkInitialized() {
        if (mStorage == null || mSyncer == null) {
            throw new IllegalStateException("Initialization was missing during dependency setup. See initialize(...)");
        }
    }

    public synchronized PushConfig getLatestConfig() {
        checkInitialized();
        if (mSdk == null) {
            mLogger.warn("Cannot get latest PushConfig, because no PushNotificationSdk was set.");
            // A null result makes AppInstanceManager register without a push configuration.
            return null;
        }
        try {
            return mSdk.getPushConfigProvider().get();
        } catch (CoreException e) {
            mLogger.warn("Cannot get the latest PushConfig due to an error.", e);
            return null;
        }
    }

    public synchronized void initialize(SyncedPushConfigStore syncedPushConfigStore, PushConfigSyncer pushConfigSyncer) {
        mStorage = syncedPushConfigStore;
        mSyncer = pushConfigSyncer;
    }

    public synchronized boolean isSynced(PushConfig pushConfig) {
        checkInitialized();
        try {
            return mStorage.isSynced(pushConfig);
        } catch (CoreException e) {
            // Answering false makes PushConfigSyncer send the configuration again rather than
            // fail.
            mLogger.warn("Cannot check if the provided push config was synchronized, so assume not.", e);
            return false;
        }
    }

    public synchronized void register(PushSdk pushSdk) {
        checkInitialized();
        replaceSdk(pushSdk);
        mSdk.getRegistrar().register(mSyncer);
    }

    public synchronized void saveSynced(PushConfig pushConfig) throws CoreException {
        checkInitialized();
        mStorage.markSynced(pushConfig);
    }
}
