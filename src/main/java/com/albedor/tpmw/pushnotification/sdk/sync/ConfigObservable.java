package com.albedor.tpmw.pushnotification.sdk.sync;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;
import com.albedor.tpmw.pushnotification.sdk.model.PushNotification;

/**
 * Observer registry which notifies its listeners about a {@code PushNotification}.
 */
public interface ConfigObservable extends ObserverRegistry<ConfigObservable.ListenerCallback> {

    void notifyChanged(PushNotification notification);

    /**
     * Callback that receives each notification passed to notifyChanged.
     */
    interface ListenerCallback {

        void onChanged(PushNotification notification);
    }
}
