/*
 * Builds the channel that transaction notifications are posted to, with its name and description
 * read from the app's string resources and default importance. Below Android O the channel API
 * does not exist, so the method returns null there and callers must skip registration.
 */
package com.albedor.tpmw.transaction.app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.albedor.tpmw.transaction.app.R;

public class NotificationChannelFactory {

    private Context context;

    public NotificationChannelFactory(Context context) {
        this.context = context;
    }

    public NotificationChannel createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.transaction_notification_channelName);
            String description = context.getString(R.string.transaction_notification_channelMessage);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("tpmwTransactionChannelId", name, importance);
            channel.setDescription(description);
            return channel;
        } else {
            return null;
        }
    }
}
