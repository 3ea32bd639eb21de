/*
 * Builds the Android notification channel for each NotificationSubType from the subtype's channel
 * id and localized name and description strings, all at default importance. It keeps only the
 * context for reading strings; CustomNotificationHandler creates it lazily and calls createChannel
 * when a subtype's channel is not yet registered.
 */
package com.albedor.scd.app.services.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.swisscard.prod.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationChannelFactory {

  public static final Companion companion = new Companion(null);

  private final Context context;

  public NotificationChannelFactory(Context context) {
    this.context = context;
  }

  public final NotificationChannel createChannel(NotificationSubType notificationSubType) {
    // Below API 26 channels do not exist, so null is returned and callers must check for it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return null;
    } else {
      String title;
      String message;
      String channelId;
      // Every current subtype has a case; a constant added to NotificationSubType without one
      // reaches default and throws NoWhenBranchMatchedException.
      switch (notificationSubType) {
        case NEW_LOYALTY_OFFER:
          title = context.getString(R.string.new_loyalty_offer_notification_channelName);
          message = context.getString(R.string.new_loyalty_offer_notification_channelMessage);
          channelId = notificationSubType.getChannelId();
          break;
        case BLOCKED_CARD:
          title = context.getString(R.string.blocked_card_notification_channelName);
          message = context.getString(R.string.blocked_card_notification_channelMessage);
          channelId = notificationSubType.getChannelId();
          break;
        case CASE_STATUS_UPDATE:
          title = context.getString(R.string.case_status_update_notification_channelName);
          message = context.getString(R.string.case_status_update_notification_channelMessage);
          channelId = notificationSubType.getChannelId();
          break;
        case DECLINED_AUTHORIZATION:
          title = context.getString(R.string.declined_authorization_notification_channelName);
          message = context.getString(R.string.declined_authorization_notification_channelMessage);
          channelId = notificationSubType.getChannelId();
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      // IMPORTANCE_DEFAULT makes sound without a heads-up popup; once the channel exists, the
      // user's settings take precedence over this value.
      NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT);
      channel.setDescription(message);
      return channel;
    }
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
