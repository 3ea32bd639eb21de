package com.albedor.tpmw.notification.sdk.listener;

import com.albedor.tpmw.notification.sdk.model.NotificationMessage;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

public interface NotificationManager2 {
    /**
     * Callbacks are grouped by type, and dispatch reaches only those registered for the message's
     * type.
     */
    void subscribe(String type, MessageCallback callback);

    void dispatch(NotificationMessage message);

    /**
     * Sets the source for new push notifications.
     *
     * @param value new push source. Only non-null values are acceptable
     **/
    void bindPushSource(PushSdk value);

    /**
     * Called once per dispatched message of the subscribed type.
     */
    interface MessageCallback {
        void onMessage(NotificationMessage message);
    }
}
