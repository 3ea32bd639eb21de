/*
 * Turns statement push payloads into a sync request and a tappable notification that opens the
 * matching statement. Each payload from onPayload passes through processPayloads, which first
 * starts or schedules a sync for the payload's entity and then builds the notification; payloads
 * without data are only logged. The channel is ensured once in the constructor. The create factory
 * takes the NotificationManager from the context, while the package-private constructor accepts
 * one directly.
 */
package com.albedor.scd.app.notification.statement;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.notifications.statement.refresh.view.ScdRefreshStatementListActivity;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.issuingaccount.payload.LegacyPayloadConsumer;
import com.albedor.tpmw.issuingaccount.app.presentation.statement.single.view.TpmwStatementDetailsActivity;
import com.albedor.tpmw.issuingaccount.statements.StatementUpdater;
import com.swisscard.prod.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatementNotificationHandler implements LegacyPayloadConsumer {

  /**
   * ensureChannel creates the channel under this id only when the system does not already have
   * one.
   */
  private static final String CHANNEL_ID = "tpmwStatementChannelId";

  private final Logger log = LoggerFactory.getLogger(StatementNotificationHandler.class);
  private final RatingManager appRatingManager;

  private final Context context;
  private final NotificationManager notificationManager;
  private final ApplicationStateTracker appState;
  private final StatementUpdater syncService;

  StatementNotificationHandler(Context context, ApplicationStateTracker appState,
      StatementUpdater syncService,
      NotificationManager notificationManager) {
    appRatingManager = ServiceLocator.getRatingPrompt();
    this.context = context;
    this.appState = appState;
    this.syncService = syncService;
    this.notificationManager = notificationManager;
    ensureChannel();
  }

  public static LegacyPayloadConsumer create(Context context, ApplicationStateTracker appState,
      StatementUpdater syncService) {
    return new StatementNotificationHandler(context, appState, syncService,
        context.getSystemService(NotificationManager.class));
  }

  private void ensureChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
        NotificationChannel channel = buildChannel();
        // buildChannel returns null below O, but the outer version check already excludes that
        // case, so this test only honours its nullable contract.
        if (channel != null) {
          notificationManager.createNotificationChannel(channel);
        }
      }
    }
  }

  private PendingIntent buildContentIntent(LegacyPayload.LegacyData legacyData)
      throws CoreException {
    Optional<StringItem> statementId = legacyData.getAdditionalInfo().findString("statementId");
    // Without both an entity id and a statementId there is no statement to open, so a
    // CoreException is thrown; showNotification catches it and posts nothing.
    if (!legacyData.getEntityId().isPresent() || !statementId.isPresent()) {
      throw CoreException.builder(CoreErrors.coreError101010())
          .withMessage("Unknown entityId.")
          .build();
    }

    Intent statementIntent = ScdRefreshStatementListActivity.createIntent(context,
        legacyData.getEntityId().get(),
        TpmwStatementDetailsActivity.Config.builder()
            .setStatementId(statementId.get().getValue())
            .setEnablePdfDownload(false)
            .build());
    Intent intent = LauncherActivity.createIntent(context, statementIntent);
    // PendingIntents compare intents ignoring extras, so with request code 0 and
    // FLAG_UPDATE_CURRENT every notification would share one PendingIntent and overwrite its
    // target. The category, entity type plus current milliseconds, makes each intent distinct, so
    // each notification keeps its own statement.
    intent.addCategory(makeUniqueId(legacyData.getEntityIdType()));

    return PendingIntent.getActivity(context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  private void showNotification(LegacyPayload.LegacyData legacyData) {
    Optional<StringItem> title = legacyData.getAdditionalInfo().findString("title");
    Optional<StringItem> message = legacyData.getAdditionalInfo().findString("body");
    if (!title.isPresent() || !message.isPresent()) {
      return;
    }
    Notification notification;

    try {
      NotificationCompat.Builder builder =
          new NotificationCompat.Builder(context, CHANNEL_ID)
              .setSmallIcon(R.drawable.tpmw_ic_notification)
              .setPriority(0)
              .setAutoCancel(true)
              .setContentTitle(title.get().getValue())
              .setContentText(message.get().getValue())
              .setContentIntent(buildContentIntent(legacyData))
              .setStyle(new NotificationCompat.BigTextStyle().bigText(message.get().getValue()));
      notification = builder.build();

      // Casting the current milliseconds to int keeps the low 32 bits, which may be negative; a
      // different id keeps each new notification beside earlier ones instead of replacing them.
      int notificationId = (int) System.currentTimeMillis();
      notificationManager.notify(notificationId, notification);
      // The rating score rises only after a notification was actually posted; a CoreException from
      // buildContentIntent skips it.
      appRatingManager.adjustScore(1);
    } catch (CoreException e) {
      log.error("Error creating notification.", e);
    }
  }

  private void triggerSync(LegacyPayload.LegacyData legacyData) {
    if (legacyData.getEntityId().isPresent()) {
      // In the foreground the sync is forced at once; otherwise the sync state is only reset, so
      // the next request for this entity synchronizes.
      if (appState.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND)) {
        log.debug("Force synchronization since app is in foreground.");
        syncService
            .getSyncState(TextValue.of(legacyData.getEntityId().get()))
            .requestSync(SyncPolicy.forcePolicy());
      } else {
        log.debug("Enforce synchronization on next request since app is not in foreground.");
        syncService
            .getSyncState(TextValue.of(legacyData.getEntityId().get()))
            .resetState();
      }
    } else {
      log.error("Received payload for entity type '{}' does not contain an entity id.",
          legacyData.getEntityIdType());
    }
  }

  @Nullable
  private NotificationChannel buildChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence channelName =
          context.getString(R.string.newstatement_notification_channelName);
      String channelMessage = context.getString(R.string.newstatement_notification_channelMessage);
      // Create the channel.
      NotificationChannel channel = new NotificationChannel(
          CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT
      );
      channel.setDescription(channelMessage);
      return channel;
    } else {
      return null;
    }
  }

  private void processPayloads(List<LegacyPayload> payloads) {
    for (LegacyPayload payload : payloads) {
      if (payload.getData().isPresent()) {
        LegacyPayload.LegacyData legacyData = payload.getData().get();
        // Sync runs first and happens even when showNotification then skips the notification for a
        // missing title, body or statement id.
        triggerSync(legacyData);
        showNotification(legacyData);

      } else if (payload.getDataException().isPresent()) {
        log.error("Received payload contains an exception.", payload.getDataException().get());
      } else {
        log.error("Received payload contains neither data nor exception.");

      }
    }
  }

  private String makeUniqueId(String id) {
    return id + System.currentTimeMillis();
  }

  @Override
  public void onPayload(LegacyPayload payload) {
    // A single payload is wrapped in a one-element list so it goes through the same loop and
    // logging as processPayloads.
    processPayloads(ImmutableList.of(payload));
  }
}
