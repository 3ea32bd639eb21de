/*
 * Translates each Transakt notification into a ThreeDsTransaktNotification and forwards it
 * synchronously to the listener given at construction; the type string picks the message kind.
 */
package com.albedor.tpmw.threeds.auth.sdk.messaging;

import app.auth.sdk.Service;
import app.auth.sdk.TypedValue;
import app.auth.sdk.listener.NotificationListener;

import com.albedor.tpmw.threeds.auth.sdk.notification.listener.ThreeDsTransaktNotificationListener;
import com.albedor.tpmw.threeds.auth.sdk.notification.model.ThreeDsTransaktNotification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Implementation of the {@link NotificationListener} based on the pre-defined notifier. */
public final class NotificationHandler implements NotificationListener {
    private final Logger logger = LoggerFactory.getLogger(NotificationHandler.class);
    private final ThreeDsTransaktNotificationListener notifier;

    /**
     * Simple constructor.
     *
     * @param notificationListener base notifier.
     */
    public NotificationHandler(ThreeDsTransaktNotificationListener notificationListener) {
        notifier = notificationListener;
    }

    /**
     * The type is matched case-sensitively: "info" gives info, "error" gives negative and
     * "positive" gives positive. Anything else, such as "warning", is logged as a warning and
     * becomes info with the same data. A null type makes the string switch throw
     * NullPointerException.
     */
    private ThreeDsTransaktNotification toNotificationMessage(TypedValue value) {
        String data = value.getData();

        switch (value.getType()) {
            case "info":
                return ThreeDsTransaktNotification.info(data);
            case "error":
                return ThreeDsTransaktNotification.negative(data);
            case "positive":
                return ThreeDsTransaktNotification.positive(data);
            default:
                logger.warn("Unknown notification type '{}'. Creating info message as default.", value.getType());
                return ThreeDsTransaktNotification.info(data);
        }
    }

    @Override
    public void onNotification(Service service, TypedValue typedValue) {
        logger.debug("New notification received '{}'.", typedValue);
        // The raw TypedValue is logged before mapping, so it appears in the debug log even when
        // its type is unknown.
        notifier.onNotification(toNotificationMessage(typedValue));
    }
}
