/*
 * Turns a decoded push JSON string into a NotificationMessage. parse reads type and requestId.
 * When additionalPayload is true it fetches the payload through GetNotificationRequestV2;
 * otherwise it takes the inline payload attribute. Both paths return a builder, which parse
 * finishes with the type, PUSH delivery, title and body.
 */
package com.albedor.tpmw.notification.sdk.impl;

import app.util.JsonAttributes;

import com.google.gson.JsonElement;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.notification.GetNotificationRequestV2;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PushMessageParser {
    private final Logger logger = LoggerFactory.getLogger(PushMessageParser.class);
    private final GetNotificationRequestV2 notificationRequest;

    PushMessageParser(GetNotificationRequestV2 notificationRequest) {
        this.notificationRequest = notificationRequest;
    }

    /**
     * A failed download does not stop delivery: the CoreException is logged and stored as
     * payloadException, leaving payload null. A null data element also gives a null payload;
     * otherwise the payload is the element's JSON text.
     */
    private NotificationMessage.Builder downloadPayload(String type, String requestId) {
        try {
            MwsResponse<GetNotificationRequestV2.ResponseBody> response = notificationRequest.getNotification(type, requestId);
            JsonElement data = response.getBody().data;
            return NotificationMessage
                    .builder()
                    .setPayload(data != null ? data.toString() : null);
        } catch (CoreException e) {
            logger.warn("Cannot download notification payload with type {} and requestId {}.", type, requestId, e);
            return NotificationMessage
                    .builder()
                    .setPayloadException(e);
        }
    }

    /**
     * A missing payload attribute gives a null payload rather than an error.
     */
    private NotificationMessage.Builder fromInlinePayload(JsonAttributes notificationAttributes) {
        return NotificationMessage
                .builder()
                .setPayload(notificationAttributes.getStringOptional("payload").orNull());
    }

    /**
     * A CoreException thrown while parsing or reading attributes reaches the caller; only download
     * failures are caught, in downloadPayload. Title and body are optional and become null when
     * absent.
     */
    NotificationMessage parse(String pushPayload) throws CoreException {
        JsonAttributes notificationAttributes = JsonAttributes.parse(pushPayload);

        String type = notificationAttributes.getString("type");
        String requestId = notificationAttributes.getString("requestId");
        return (notificationAttributes.getBoolean("additionalPayload")
                ? downloadPayload(type, requestId)
                : fromInlinePayload(notificationAttributes))
                .setType(type)
                .setDeliveryMechanism(NotificationMessage.DeliveryMechanism.PUSH)
                .setTitle(notificationAttributes.getStringOptional("title").orNull())
                .setBody(notificationAttributes.getStringOptional("body").orNull())
                .build();
    }
}
