/*
 * Hands each notification given to notifyChanged to the ListenerCallback observers held by the
 * Subject base, calling onChanged with it unchanged.
 */
package com.albedor.tpmw.pushnotification.sdk.impl;

import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.pushnotification.sdk.model.PushNotification;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigObservable;

public class ConfigNotifier extends Subject<ConfigObservable.ListenerCallback> implements ConfigObservable {

    @Override
    public void notifyChanged(final PushNotification notification) {
        notifyObservers(listener -> listener.onChanged(notification));
    }
}
