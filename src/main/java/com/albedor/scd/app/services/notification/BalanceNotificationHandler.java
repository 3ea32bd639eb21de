/*
 * Turns balance sync payloads into Android notifications. onPayload first forwards each payload to
 * the SyncPayloadHandler. For a payload with data, it then posts a notification built from the
 * "title" and "body" items on the "balanceChannelId" channel and raises the rating score by one;
 * payloads carrying an exception or nothing are only logged. The channel is created in the
 * constructor on Android 8.0 and later, and instances are made through create, which looks up the
 * NotificationManager from the context.
 */
package com.albedor.scd.app.services.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.main.MainActivity;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreError;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.payload.PayloadConsumer;
import com.albedor.tpmw.issuingaccount.payload.notification.SyncPayloadHandler;
import com.swisscard.prod.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BalanceNotificationHandler implements PayloadConsumer {

    public static final BalanceNotificationHandler.Companion companion = new BalanceNotificationHandler.Companion((DefaultConstructorMarker) null);

    private final Context context;
    private final NotificationManager notificationManager;
    private final SyncPayloadHandler syncPayloadHandler;
    private final Logger logger;
    /**
     * Taken from ServiceLocator at construction; each payload with data adds one to its score,
     * whether or not a notification is shown.
     */
    private final RatingManager ratingManager;

    private BalanceNotificationHandler(Context context, NotificationManager notificationManager, SyncPayloadHandler syncPayloadHandler) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.syncPayloadHandler = syncPayloadHandler;
        this.logger = LoggerFactory.getLogger(BalanceNotificationHandler.class);
        RatingManager ratingManager = ServiceLocator.getRatingPrompt();
        this.ratingManager = ratingManager;
        // Runs in the constructor so the channel exists before any notify call uses its id.
        this.createChannelIfNeeded();
    }

    private void createChannelIfNeeded() {
        // Channels exist only from API 26; a channel already registered is not touched, so edits
        // to the name or description in createChannel do not reach installs that already have it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && this.notificationManager.getNotificationChannel("balanceChannelId") == null) {
            NotificationChannel channel = this.createChannel();
            if (channel != null) {
                this.notificationManager.createNotificationChannel(channel);
            }

        }
    }

    /**
     * The entity id is only checked for presence and never put into the intent. Every balance
     * notification opens MainActivity, and with request code 0 and FLAG_UPDATE_CURRENT they all
     * share one PendingIntent. A missing id throws a parsing CoreException, which
     * showBalanceNotification logs instead of posting.
     */
    private PendingIntent createPendingIntent(PayloadConsumer.Payload.Data data) throws CoreException {
        if (!data.getEntityId().isPresent()) {
            CoreException exception = CoreException.builder(CoreError.parsingError()).setMessage("Unknown error.").build();
            throw exception;
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            return PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }

    private void showBalanceNotification(PayloadConsumer.Payload.Data data) {
        // Nothing is shown unless both items are present, and both are read as StringItem values.
        Optional titleOptional = data.getAdditionalInfo().getItem("title");
        Optional bodyOptional = data.getAdditionalInfo().getItem("body");
        if (titleOptional.isPresent() && bodyOptional.isPresent()) {
            try {
                // The current time cut to int serves as notification id, so each post normally
                // gets its own entry; two posts in the same millisecond share an id and the later
                // one replaces the earlier.
                this.notificationManager.notify((int) System.currentTimeMillis(),
                        new NotificationCompat.Builder(this.context, "balanceChannelId").setSmallIcon(R.drawable.tpmw_ic_notification).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true)
                                .setContentTitle(((StringItem) titleOptional.get()).getValue()).setContentText(((StringItem) bodyOptional.get()).getValue()).setContentIntent(this.createPendingIntent(data))
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(((StringItem) bodyOptional.get()).getValue())).build());
            } catch (CoreException exception) {
                logger.error("Error creating notification.", exception);
            }
        }
    }

    /**
     * Builds the channel with a localized name and description at default importance; returns null
     * below API 26, where NotificationChannel does not exist.
     */
    private NotificationChannel createChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String title = this.context.getString(R.string.balance_notification_alternativeTitle);
            String message = this.context.getString(R.string.balance_notification_alternativeMessage);
            NotificationChannel channel = new NotificationChannel("balanceChannelId", title, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(message);
            return channel;
        } else {
            return null;
        }
    }

    /**
     * Each payload is handled on its own; data takes precedence over an exception when both are
     * present.
     */
    private void handleResults(List<? extends PayloadConsumer.Payload> list) {
        for (PayloadConsumer.Payload payload : list) {
            if (payload.getData().isPresent()) {
                PayloadConsumer.Payload.Data data = payload.getData().get();
                this.showBalanceNotification(data);
                this.ratingManager.adjustScore(1);
            } else if (payload.getDataException().isPresent()) {
                this.logger.error("Received payload contains an exception.", (Throwable) payload.getDataException().get());
            } else {
                this.logger.error("Received payload contains neither data nor exception.");
            }
        }
    }

    @Override
    public void onPayload(PayloadConsumer.Payload data) {
        // The payload goes to the sync handler first; the notification step only runs after that
        // call returns.
        this.syncPayloadHandler.onPayload(data);
        // Wrapped in a one-item list so the list-based handleResults can be reused.
        ImmutableList list = ImmutableList.of(data);
        this.handleResults(list);
    }

    public BalanceNotificationHandler(Context context, NotificationManager notificationManager, SyncPayloadHandler syncPayloadHandler, DefaultConstructorMarker $constructor_marker) {
        this(context, notificationManager, syncPayloadHandler);
    }

    public static BalanceNotificationHandler create(Context context, SyncPayloadHandler syncPayloadHandler) {
        return BalanceNotificationHandler.companion.create(context, syncPayloadHandler);
    }

    public static final class Companion {

        public final BalanceNotificationHandler create(Context context, SyncPayloadHandler syncOnTpmwIssuingAccountChangedNotification) {
            // The NotificationManager comes from the given context's system services; the handler
            // keeps that same context for strings, intents and builders.
            Object service = context.getSystemService(NotificationManager.class);
            NotificationManager manager = (NotificationManager) service;
            return new BalanceNotificationHandler(context, manager, syncOnTpmwIssuingAccountChangedNotification, null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
