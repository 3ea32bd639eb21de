/*
 * Notification callback that converts each incoming message with NotificationPayloadMapper and
 * passes the result straight to a PayloadConsumer on the calling thread.
 */
package com.albedor.tpmw.issuingaccount.payload.notification;

import com.albedor.tpmw.issuingaccount.payload.PayloadConsumer;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

public class PayloadNotificationListener implements NotificationManager2.MessageCallback {

  private final PayloadConsumer payloadConsumer;
  private final NotificationPayloadMapper mapper;

  /**
   * Package-private so that a different mapper can be supplied; create() wires in the default one.
   */
  PayloadNotificationListener(PayloadConsumer payloadConsumer, NotificationPayloadMapper mapper) {
    this.payloadConsumer = payloadConsumer;
    this.mapper = mapper;
  }

  public static PayloadNotificationListener create(PayloadConsumer payloadConsumer) {
    return new PayloadNotificationListener(payloadConsumer, new NotificationPayloadMapper());
  }

  @Override
  public void onMessage(NotificationMessage notificationMessage) {
    // Parse failures reported as CoreException reach the consumer as exception payloads rather
    // than escaping from this method.
    PayloadConsumer.Payload payload = mapper.toPayload(notificationMessage);

    payloadConsumer.onPayload(payload);

  }
}
