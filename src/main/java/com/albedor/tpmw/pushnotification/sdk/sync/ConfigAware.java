/*
 * Registry of ConfigUpdateListener observers that is itself fed through onConfigUpdated;
 * ConfigUpdateNotifier implements it by passing the silent notification on to its listeners.
 */
package com.albedor.tpmw.pushnotification.sdk.sync;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;
import com.albedor.tpmw.pushnotification.sdk.model.SilentPushNotification;

/**
 * Observer registry which notifies its listeners about a {@code SilentPushNotification}.
 */
public interface ConfigAware extends ObserverRegistry<ConfigAware.ConfigUpdateListener> {

    void onConfigUpdated(SilentPushNotification silentPushNotification);

    interface ConfigUpdateListener {

        void onConfigUpdated(SilentPushNotification silentPushNotification);
    }
}
