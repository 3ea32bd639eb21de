package com.albedor.scd.app.services.notification;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

/**
 * This component is used to parse the notification message payload.
 */
public class PayloadMapper {

  private final Gson gson;

  public PayloadMapper() {
    this.gson = new Gson();
  }

  /**
   * This method is used to parse the notification message payload.
   *
   * @param message notification message
   * @return parsed payload, or null if there is none or it cannot be parsed
   */
  public CustomNotificationPayload parsePayload(NotificationMessage message) {
    // Stays null for a null message, a null payload, or a payload that k rejects with s. Any other
    // exception propagates.
    CustomNotificationPayload payload = null;
    if (message != null) {
      String payloadJson = message.getPayload();
      if (payloadJson != null) {
        try {
          payload = gson.fromJson(payloadJson, CustomNotificationPayload.class);
        } catch (JsonSyntaxException ignored) {
          // just catch the error
        }
      }
    }
    return payload;
  }
}
