/*
 * Receives transaction payloads, and for each one carrying data, starts a transaction sync and
 * posts a notification that opens the transaction list through the launcher. The static create
 * method resolves the notification manager and channel factory from the context. The constructor
 * makes sure the channel exists before any payload arrives. Payloads holding an exception, or
 * holding nothing, are only logged.
 */
package com.albedor.scd.app.transaction.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.issuingaccount.IssuingAccountLifecycle;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.notification.NotificationChannelFactory;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.payload.PayloadCallback;
import com.albedor.tpmw.transaction.payload.PayloadCallback.Payload;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.swisscard.prod.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows notifications for received transaction payloads and triggers the transaction synchronization.
 */
public final class TransactionNotificationHandler implements PayloadCallback {

    private final Logger logger = LoggerFactory.getLogger(TransactionNotificationHandler.class);

    /**
     * Resolved from the service locator when the handler is built, and used to raise the rating
     * score by one for each posted notification.
     */
    private final RatingManager appRatingService = ServiceLocator.getRatingPrompt();

    private final Context context;
    private final ApplicationStateTracker applicationState;
    private final IssuingAccountLifecycle issuingAccount;
    private final NotificationManager notificationManager;
    private final NotificationChannelFactory channelFactory;

    private TransactionNotificationHandler(Context context, ApplicationStateTracker applicationState,
                                           IssuingAccountLifecycle issuingAccount,
                                           NotificationManager notificationManager,
                                           NotificationChannelFactory channelFactory) {
        this.context = context;
        this.applicationState = applicationState;
        this.issuingAccount = issuingAccount;
        this.notificationManager = notificationManager;
        this.channelFactory = channelFactory;

        // Creating the channel here lets notifications built with the channel id be shown on API
        // 26 and above.
        ensureNotificationChannel();
    }

    public static TransactionNotificationHandler create(Context context, ApplicationStateTracker applicationState,
                                                        IssuingAccountLifecycle issuingAccount) {

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        NotificationChannelFactory channelFactory = new NotificationChannelFactory(context);

        return new TransactionNotificationHandler(context, applicationState, issuingAccount, nm, channelFactory);
    }

    private void ensureNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the one given to the notification builder. An existing
            // channel is left untouched, and a null from the factory skips creation.
            if (notificationManager.getNotificationChannel("tpmwTransactionChannelId") == null) {
                NotificationChannel nc = channelFactory.createNotificationChannel();
                if (nc != null) {
                    notificationManager.createNotificationChannel(nc);
                }
            }
        }
    }

    private PendingIntent createContentIntent(TransactionRequest request) {
        ParcelableTpmwTransactionOwner owner = ParcelableTpmwTransactionOwner.forTransaction(request);
        String title = context.getString(R.string.transaction_list_title);

        Intent listIntent = TpmwTransactionApp.getConfig().getTransactionListIntentFactory().create(context, title,
                owner, true);

        Intent launchIntent = LauncherActivity.createExtraIntentLaunchIntent(context, listIntent);
        // Adding the current time as a category makes each launch intent differ under Intent
        // equality. As a result, FLAG_UPDATE_CURRENT with request code 0 does not replace the
        // intent of an earlier notification still on screen.
        launchIntent.addCategory(uniqueRequestCode(owner.getClass().getSimpleName()));

        return PendingIntent.getActivity(context, 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void showNotification(Payload.Data data) {
        Optional<StringItem> title = data.getAdditionalInfo().findString("title");
        Optional<StringItem> body = data.getAdditionalInfo().findString("body");

        // A notification is shown only when both the title and body strings are present; otherwise
        // the payload only triggers the sync.
        if (title.isPresent() && body.isPresent()) {
            try {
                NotificationCompat.Builder nb =
                        new NotificationCompat.Builder(context, "tpmwTransactionChannelId");
                nb.setSmallIcon(R.drawable.tpmw_ic_notification);
                nb.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                nb.setAutoCancel(true);
                nb.setContentTitle(title.get().getValue());
                nb.setContentText(body.get().getValue());
                nb.setContentIntent(createContentIntent(data.getOwner()));
                nb.setStyle(new NotificationCompat.BigTextStyle().bigText(body.get().getValue()));

                // The notification id is the current time truncated to int, so notifications
                // posted in different milliseconds get separate ids instead of replacing each
                // other. The rating score rises only after notify returns, and any exception while
                // building or posting is logged and swallowed.
                notificationManager.notify((int) System.currentTimeMillis(), nb.build());
                appRatingService.adjustScore(1);
            } catch (Exception e) {
                logger.error("Error creating notification.", e);
            }
        }
    }

    private void triggerSync(Payload.Data data) {
        if (data.getTransactionId().isPresent()) {
            // In the foreground a forced sync starts now. In the background the graph state is
            // reset, so the next request syncs.
            if (applicationState.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND)) {
                logger.debug("Force synchronization since app is in foreground.");
                this.issuingAccount.getGraph().requestSync(SyncPolicy.forcePolicy());
            } else {
                logger.debug("Enforce synchronization on next request since app is not in foreground.");
                this.issuingAccount.getGraph().resetState();
            }
        } else {
            logger.error("Received payload for entity type '{}' does not contain an transaction id.",
                    data.getTransactionId());
        }
    }

    private void processPayloads(List<Payload> payloads) {
        for (Payload payload : payloads) {
            // For each data payload, the sync is triggered before the notification, so a failure
            // while building the notification cannot prevent the sync.
            if (payload.getData().isPresent()) {
                triggerSync(payload.getData().get());
                showNotification(payload.getData().get());
            } else if (payload.getDataException().isPresent()) {
                logger.error("Received payload contains an exception.", payload.getDataException().get());
            } else {
                logger.error("Received payload contains neither data nor exception.");
            }
        }
    }

    private String uniqueRequestCode(String tag) {
        return tag + System.currentTimeMillis();
    }

    @Override
    public void onPayload(Payload payload) {
        // A single payload is wrapped in a list so that it goes through the same processing path
        // as a batch.
        processPayloads(ImmutableList.of(payload));
    }
}
