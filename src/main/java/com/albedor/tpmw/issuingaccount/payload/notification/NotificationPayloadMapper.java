/*
 * Converts a notification message into a Payload. An exception already attached to the message
 * takes precedence. Otherwise the JSON payload text is parsed into Data, and a message with
 * neither becomes an exception payload that names the notification type. Parsing failures reported
 * as CoreException are returned as exception payloads, so toPayload returns a result instead of
 * throwing in those cases.
 */
package com.albedor.tpmw.issuingaccount.payload.notification;

import app.util.JsonAttributes;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.errors.IssuingAccountError;
import com.albedor.tpmw.issuingaccount.payload.PayloadConsumer;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

class NotificationPayloadMapper {


  PayloadConsumer.Payload toPayload(NotificationMessage from) {
    if (from.getPayloadException() != null) {
      return PayloadConsumer.Payload.fromException(from.getPayloadException());
    } else if (from.getPayload() != null) {

      try {
        JsonAttributes payloadJson =
            JsonAttributes.parse(from.getPayload(), IssuingAccountError.createDefault());

        // Entity type and additional info are set first because build() requires both.
        PayloadConsumer.Payload.Data.DataBuilder builder =
            PayloadConsumer.Payload.Data.builder()
                .setEntityIdType(payloadJson.getNonEmptyString("entityType"))
                .setAdditionalInfo(AdditionalInfoParser.parseAdditionalInfo(
                    payloadJson.getObjectMap("additionalInfo")));

        // Optional fields are set only when present, because the builder setters wrap their
        // argument with Optional.of, which rejects null.
        com.google.common.base.Optional<String> entityId = payloadJson.getStringOptional("entityId");

        if (entityId.isPresent()) {
          builder.setEntityId(entityId.get());
        }

        com.google.common.base.Optional<String> title = payloadJson.getStringOptional("title");

        if (title.isPresent()) {
          builder.setTitle(title.get());
        }

        com.google.common.base.Optional<String> body = payloadJson.getStringOptional("body");

        if (body.isPresent()) {
          builder.setBody(body.get());
        }

        return PayloadConsumer.Payload.fromData(builder.build());
      } catch (CoreException e) {
        return PayloadConsumer.Payload.fromException(e);
      }
    } else {
      return PayloadConsumer.Payload.fromException(
          CoreException.forError(IssuingAccountError.createDefault())
              .withMessage("The payload is required for the {} notification", from.getType())
              .build()
      );
    }
  }
}
