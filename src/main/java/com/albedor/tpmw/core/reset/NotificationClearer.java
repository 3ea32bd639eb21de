package com.albedor.tpmw.core.reset;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Basic clearable, which clears all the notifications from the {@link
 * android.app.NotificationManager}.
 */
public class NotificationClearer implements Clearable {

  private final NotificationManager notificationManager;

  NotificationClearer(NotificationManager notificationManager) {
    this.notificationManager = notificationManager;
  }

  /** Create an instance of notification clearer. */
  public static NotificationClearer create(Context context) {
    // The class-based getSystemService requires API level 23 or newer.
    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    return new NotificationClearer(notificationManager);
  }

  @Override
  public void clear() {
    // Cancels every notification this app has posted. Notifications of other apps are not
    // affected.
    notificationManager.cancelAll();
  }
}
