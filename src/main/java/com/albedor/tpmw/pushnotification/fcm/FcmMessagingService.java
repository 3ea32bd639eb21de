/*
 * Receives Firebase Cloud Messaging callbacks and routes them into the push SDK through three
 * static hooks that FcmPushSdk.init fills. Messages with a notification part go to the non-silent
 * observable, and data-only messages go to the silent config listener. A new token triggers a sync
 * request. Before init runs the hooks are null, so each callback logs the event and drops it.
 */
package com.albedor.tpmw.pushnotification.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.albedor.tpmw.pushnotification.sdk.model.PushNotification;
import com.albedor.tpmw.pushnotification.sdk.model.SilentPushNotification;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigAware;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigObservable;
import com.albedor.tpmw.pushnotification.sdk.sync.Synchronizer;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FcmMessagingService extends FirebaseMessagingService {

  private final Logger logger = LoggerFactory.getLogger(FcmMessagingService.class);

  /**
   * These fields are static so that values set through the static setters reach whichever service
   * instance receives a callback.
   */
  private static ConfigAware silentSubject;
  private static ConfigObservable nonSilentSubject;
  private static Synchronizer pushConfigSync;

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // Messages without a notification payload are treated as silent.
    if (message.getNotification() == null) {
      // getData() gives the data map that is handed on as the silent payload.
      handleSilentMessage(message.getData());
    } else {
      handleNonSilentMessage(message);
    }
  }

  @Override
  public void onNewToken(String s) {
    super.onNewToken(s);

    // Copies the static field into a local, so the null check and the call use the same reference
    // even if a setter runs between them.
    Synchronizer pushConfigSync = FcmMessagingService.pushConfigSync;

    if (pushConfigSync != null) {
      pushConfigSync.request();
    } else {
      logger.error("Ignore new token, because PushConfigSync was not set.");
    }
  }

  private void handleNonSilentMessage(RemoteMessage message) {
    if (nonSilentSubject == null) {
      logger.warn("Ignore non-silent notification, because NonSilentPushNotification is not set.");
      return;
    }

    String messageBody = message.getNotification().getBody();

    // A notification without a body is dropped. A missing title is passed on unchanged.
    if (messageBody == null) {
      logger.warn("Ignore non-silent notification, because no body was set.");
      return;
    }

    String messageTitle = message.getNotification().getTitle();

    // The data map is sent along with the title and body, so a visible notification still carries
    // its key-value payload.
    nonSilentSubject.notifyChanged(
        PushNotification.create(
            message.getData(),
            messageTitle,
            messageBody
        )
    );
  }

  private void handleSilentMessage(Map<String, String> messageData) {
    ConfigAware silentSubject = FcmMessagingService.silentSubject;
    if (silentSubject != null) {
      silentSubject.onConfigUpdated(SilentPushNotification.create(messageData));
    } else {
      logger.warn("Ignore silent notification, because SilentPushNotificationSubject is not set.");
    }
  }

  /**
   * FcmPushSdk.init calls these setters; a later init replaces the earlier values.
   */
  static void setNonSilentSubject(
      ConfigObservable subject) {
    nonSilentSubject = subject;
  }

  static void setPushConfigSync(
      Synchronizer pushConfigSync) {
    FcmMessagingService.pushConfigSync = pushConfigSync;
  }

  static void setSilentSubject(
      ConfigAware subject) {
    silentSubject = subject;
  }
}
