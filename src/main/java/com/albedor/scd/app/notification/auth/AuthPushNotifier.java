/*
 * Posts and removes one high-priority notification for a 3DS authentication request, using a fixed
 * id so that dismiss cancels what show posted. The constructor sets up the channel, so show relies
 * on it already existing on Android O and later. Tapping the notification launches the stored
 * click intent once.
 */
package com.albedor.scd.app.notification.auth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.albedor.tpmw.threeds.auth.ui.notification.AuthNotification;
import com.swisscard.prod.R;

import kotlin.text.StringsKt;

/** A push notifier that creates and triggers push notifications for 3DS auth requests. */
public final class AuthPushNotifier implements AuthNotification {
  private final Context context;
  private final Intent clickIntent;
  private final NotificationManager notificationManager;
  private final String channelId;
  private final int notificationId;

  public AuthPushNotifier(Context context, Intent notificationClickedIntent) {
    this.context = context;
    clickIntent = notificationClickedIntent;
    channelId = "scd_auth_push_channel";
    // Fixed id shared by show and dismiss; calling show again replaces the earlier notification
    // instead of adding a second one.
    notificationId = 421412521;
    notificationManager = context.getSystemService(NotificationManager.class);
    createChannel();
  }

  /** Creates the notification channel for push notifications. */
  private void createChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // deletes existing auth push channels before the channel is created again
      notificationManager.getNotificationChannels().forEach(it -> {
        if (StringsKt.equals(it.getId(), "auth_push_channel", false)) {
          notificationManager.deleteNotificationChannel(it.getId());
        }
      });

      String name = context.getString(R.string.threeDS_auth_push_channel_name);
      // On O and later, the channel's IMPORTANCE_HIGH governs how the notification appears;
      // setPriority in show applies to older versions that have no channels.
      NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(channel);
    }
  }

  /** Shows the push notification. */
  @Override
  public void show() {
    // FLAG_ONE_SHOT lets the click intent fire only once, and setAutoCancel removes the
    // notification when it is tapped.
    Notification notification =
        new NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_large_icon))
            .setContentTitle(context.getString(R.string.threeDS_auth_push_title))
            .setContentText(context.getString(R.string.threeDS_auth_push_message))
            .setTicker(context.getString(R.string.threeDS_auth_push_title))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, 0, clickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE))
            .build();

    notificationManager.notify(notificationId, notification);
  }

  /** Removes a previously displayed notification. */
  @Override
  public void dismiss() {
    // Cancels by the same fixed id; if nothing with that id is showing, the call has no effect.
    notificationManager.cancel(notificationId);
  }
}
