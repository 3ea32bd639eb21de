package com.albedor.tpmw.issuingaccount.notification;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.errors.IssuingAccountError;
import com.albedor.tpmw.issuingaccount.payload.LegacyPayloadConsumer;
import com.albedor.tpmw.issuingaccount.payload.LegacyPayloadConsumer.LegacyPayload.LegacyData;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

import app.util.JsonAttributes;

/**
 * An implementation of a {@link NotificationManager2.MessageCallback} that converts the received messages into result
 * objects and then pushes them to a {@link LegacyPayloadConsumer}.
 */
public class NotificationHandler implements NotificationManager2.MessageCallback {
    /**
     * Receives exactly one payload for every notification passed to onMessage.
     */
    private final LegacyPayloadConsumer resultSink;

    public NotificationHandler(LegacyPayloadConsumer resultSink) {
        this.resultSink = resultSink;
    }

    /**
     * An error on the message takes precedence over its data. A message with neither becomes an
     * error payload that names the message type.
     */
    private LegacyPayloadConsumer.LegacyPayload toResult(NotificationMessage message) {
        // A message that already carries an error is forwarded as it is
        if (message.getPayloadException() != null) {
            return LegacyPayloadConsumer.LegacyPayload.fromException(message.getPayloadException());
        }

        // Parse the message data into a LegacyData object
        if (message.getPayload() != null) {
            // Any CoreException raised while parsing or reading the data becomes an error payload,
            // so it never reaches the dispatcher.
            try {
                JsonAttributes rawData = JsonAttributes.parse(message.getPayload(),
                        IssuingAccountError.createDefault());

                LegacyData.LegacyDataBuilder builder = LegacyData.builder()
                        .setEntityIdType(rawData.getString("entityType"))
                        .setAdditionalInfo(AdditionalInfoParser.parseAdditionalInfo(rawData.getObjectMap("additionalInfo")));

                // entityId is optional. The builder leaves it unset when the key is absent.
                Optional<String> entityId = rawData.getStringOptional("entityId");
                if (entityId.isPresent()) {
                    builder.setEntityId(entityId.get());
                }
                return LegacyPayloadConsumer.LegacyPayload.fromData(builder.build());

            } catch (CoreException ex) {
                return LegacyPayloadConsumer.LegacyPayload.fromException(ex);
            }
        }

        // If neither an error nor any message data have been provided, the payload is missing
        return LegacyPayloadConsumer.LegacyPayload.fromException(
                CoreException.forError(IssuingAccountError.createDefault())
                        .withMessage("The payload is required for the '{}' notification", message.getType()).build());
    }

    @Override
    public void onMessage(NotificationMessage message) {
        // The conversion never throws a CoreException, so the sink gets a payload even for broken
        // messages.
        resultSink.onPayload(toResult(message));
    }
}
