package com.albedor.tpmw.issuingaccount.notification;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.error.TpmwException;
import com.albedor.tpmw.issuingaccount.errors.IssuingAccountErrors;
import com.albedor.tpmw.issuingaccount.payload.LegacyPayloadConsumer;
import com.albedor.tpmw.issuingaccount.payload.LegacyPayloadConsumer.LegacyPayload.LegacyData;
import com.albedor.tpmw.mws.v2.MwsMappers;
import com.albedor.tpmw.notification.sdk.api.listener.NotificationDispatcher;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

import common.format.json.reader.JsonObjectReader;

/**
 * An implementation of a {@link NotificationDispatcher.Listener} that converts the received messages into result
 * objects and then pushes them to a {@link LegacyPayloadConsumer}.
 */
public class NotificationHandler implements NotificationDispatcher.Listener {
    /**
     * Receives exactly one payload for every notification passed to onNotification.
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
        if (message.getError() != null) {
            return LegacyPayloadConsumer.LegacyPayload.ofError(message.getError());
        }

        // Parse the message data into a LegacyData object
        if (message.getData() != null) {
            // Any TpmwException raised while parsing or reading the data becomes an error payload,
            // so it never reaches the dispatcher.
            try {
                JsonObjectReader rawData = JsonObjectReader.parse(message.getData(),
                        IssuingAccountErrors.notificationPayloadError());

                LegacyData.LegacyDataBuilder builder = LegacyData.builder()
                        .setEntityType(rawData.getString("entityType"))
                        .setAdditionalInfo(MwsMappers.toAdditionalInfo(rawData.getObject("additionalInfo")));

                // entityId is optional. The builder leaves it unset when the key is absent.
                Optional<String> entityId = rawData.findString("entityId");
                if (entityId.isPresent()) {
                    builder.setEntityId(entityId.get());
                }
                return LegacyPayloadConsumer.LegacyPayload.ofData(builder.build());

            } catch (TpmwException ex) {
                return LegacyPayloadConsumer.LegacyPayload.ofError(ex);
            }
        }

        // If neither an error nor any message data have been provided, the payload is missing
        return LegacyPayloadConsumer.LegacyPayload.ofError(
                TpmwException.builder(IssuingAccountErrors.notificationPayloadError())
                        .message("The payload is required for the '{}' notification", message.getType()).build());
    }

    @Override
    public void onNotification(NotificationMessage message) {
        // The conversion never throws a TpmwException, so the sink gets a payload even for broken
        // messages.
        resultSink.accept(toResult(message));
    }
}
