/*
 * Receives messages from the notification SDK's callback, parses each one's payload with
 * PayloadMapper and passes the result straight to the NotificationPayloadListener. Nothing is
 * filtered here: a message with no payload or bad JSON reaches the handler as null, since
 * PayloadMapper returns null in those cases.
 */
package com.albedor.scd.app.services.notification;

import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Notification listener that parses received messages and hands the payload to the handler. */
public class NotificationListener implements NotificationManager2.MessageCallback {

  public static final Companion companion = new Companion(null);

  private final NotificationPayloadListener handler;
  private final PayloadMapper mapper;

  private NotificationListener(NotificationPayloadListener handler, PayloadMapper mapper) {
    this.handler = handler;
    this.mapper = mapper;
  }

  @Override
  public void onMessage(NotificationMessage message) {
    // The handler must cope with a null payload, as CustomNotificationHandler does by returning
    // early.
    handler.onPayloadReceived(mapper.parsePayload(message));
  }

  public NotificationListener(
      NotificationPayloadListener handler, PayloadMapper mapper,
      DefaultConstructorMarker $constructor_marker) {
    this(handler, mapper);
  }

  public static final class Companion {

    private Companion() {
    }

    public final NotificationListener create(
        NotificationPayloadListener notification, PayloadMapper mapper) {
      return new NotificationListener(notification, mapper);
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
