/*
 * Relays a silent push notification from onConfigUpdated to the ConfigUpdateListener observers
 * held by the Subject base, passing the same object to each listener's method of that name.
 */
package com.albedor.tpmw.pushnotification.sdk.impl;

import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.pushnotification.sdk.model.SilentPushNotification;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigAware;

public final class ConfigUpdateNotifier extends Subject<ConfigAware.ConfigUpdateListener> implements ConfigAware {

    @Override
    public void onConfigUpdated(final SilentPushNotification silentPushNotification) {
        notifyObservers(listener -> listener.onConfigUpdated(silentPushNotification));
    }
}
