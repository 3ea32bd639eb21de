package com.albedor.scd.app.services.notification;

/**
 * This listener is notified when a notification message is received and its payload is parsed.
 */
public interface NotificationPayloadListener {

  /**
   * This method is called when a notification message is received and its payload is parsed.
   *
   * @param payload parsed payload
   */
  void onPayloadReceived(CustomNotificationPayload payload);
}
