/*
 * Posts notifications with a title and an expandable body to a single channel; each notification
 * opens a copy of the configured intent when tapped. create builds the handler and registers the
 * channel before show can be called, so notifications on Android 8 and later always have their
 * channel. The immutable Config holds the application, the channel id, string resource ids for the
 * channel name and description, the small icon and the intent. Its builder checks only the object
 * references, not the int resource ids.
 */
package com.albedor.tpmw.core.app.presentation.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows push messages as notifications in one channel. Tapping a notification starts the configured
 * intent, usually the launcher.
 */
public final class NotificationHandler {

    private final Config config;
    /**
     * Ids start at 1, and getAndIncrement gives each concurrent show call its own id. The counter
     * wraps to negative values after Integer.MAX_VALUE.
     */
    private final AtomicInteger nextId = new AtomicInteger(1);

    private NotificationHandler(Config config) {
        this.config = config;
    }

    /**
     * Creates the handler and, from Android 8 on, its notification channel.
     */
    public static NotificationHandler create(Config config) {
        NotificationHandler handler = new NotificationHandler(config);
        handler.createChannel();
        return handler;
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name and description are resolved through Localization once, at creation
            // time, in the language that is active then.
            NotificationChannel channel = new NotificationChannel(config.channelId,
                    Localization.getString(config.channelName), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(Localization.getString(config.channelMessage));
            NotificationManager manager = (NotificationManager) config.application
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Shows a notification; each one gets its own id, so none replaces an earlier one.
     */
    public void show(String title, String body) {
        int id = nextId.getAndIncrement();
        // The notification id is also the request code, so each notification gets a distinct
        // PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would replace the extras of an
        // earlier notification's intent. The configured intent is copied, so the config's instance
        // is not handed to the system.
        PendingIntent contentIntent = PendingIntent.getActivity(config.application, id,
                new Intent(config.intent),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // BigTextStyle shows the whole body when the notification is expanded, instead of only the
        // single content line. With auto-cancel, a tap also removes the notification.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(config.application, config.channelId)
                .setSmallIcon(config.smallIcon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Because every call uses a fresh id, nothing is replaced: the first show posts id 1 and
        // the second posts id 2, and both stay listed.
        NotificationManagerCompat.from(config.application).notify(id, notification.build());
    }

    public static final class Config {
        private final Application application;
        private final String channelId;
        private final int channelName;
        private final int channelMessage;
        private final int smallIcon;
        private final Intent intent;

        private Config(Builder builder) {
            this.application = Objects.requireNonNull(builder.application, "Null application");
            this.channelId = Objects.requireNonNull(builder.channelId, "Null channelId");
            // The resource ids are not checked, so any id that was never set keeps the int
            // default.
            this.channelName = builder.channelName;
            this.channelMessage = builder.channelMessage;
            this.smallIcon = builder.smallIcon;
            this.intent = Objects.requireNonNull(builder.intent, "Null intent");
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private Application application;
            private String channelId;
            private int channelName;
            private int channelMessage;
            private int smallIcon;
            private Intent intent;

            private Builder() {
            }

            public Builder setApplication(Application application) {
                this.application = application;
                return this;
            }

            public Builder setChannelId(String channelId) {
                this.channelId = channelId;
                return this;
            }

            public Builder setChannelName(@StringRes int channelName) {
                this.channelName = channelName;
                return this;
            }

            public Builder setChannelMessage(@StringRes int channelMessage) {
                this.channelMessage = channelMessage;
                return this;
            }

            public Builder setSmallIcon(@DrawableRes int smallIcon) {
                this.smallIcon = smallIcon;
                return this;
            }

            public Builder setIntent(Intent intent) {
                this.intent = intent;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
