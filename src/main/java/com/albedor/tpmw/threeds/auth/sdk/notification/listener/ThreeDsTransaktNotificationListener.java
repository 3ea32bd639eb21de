package com.albedor.tpmw.threeds.auth.sdk.notification.listener;

import com.albedor.tpmw.threeds.auth.sdk.notification.model.ThreeDsTransaktNotification;

/**
 * Listener for {@link ThreeDsTransaktNotification}s.
 */
public interface ThreeDsTransaktNotificationListener {

    /**
     * Notifies the listener for a new incoming {@link ThreeDsTransaktNotification}.
     *
     * @param notification a ThreeDsTransaktNotification.
     */
    void onNotification(ThreeDsTransaktNotification notification);

}
