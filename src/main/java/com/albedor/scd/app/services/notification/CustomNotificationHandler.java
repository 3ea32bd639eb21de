/*
 * Turns parsed custom notification payloads into Android notifications. onPayloadReceived maps the
 * payload's subtype string to a NotificationSubType, and createIntentFor picks the screen to open
 * for that subtype. Only when an intent results is the subtype's channel created if needed and the
 * notification posted. Every screen intent is wrapped by LauncherActivity in a launch intent with
 * a time-stamped category so PendingIntents stay distinct. The channel factory is built lazily
 * from the stored context, and instances come from create, which takes the NotificationManager
 * from the context's system services.
 */
package com.albedor.scd.app.services.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.casehistory.details.view.ScdHistoryCaseDetailsActivity;
import com.albedor.scd.app.presentation.eventcenter.ScdEventDetailsActivity;
import com.albedor.scd.app.presentation.eventcenter.model.ScdEventDetailsConfig;
import com.albedor.scd.app.presentation.loyaltypay.redeem.view.ScdLoyaltyPayRedeemOfferFirstStepActivity;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.ScdCardBlockActivity;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.BlockScreenConfig;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity;
import com.swisscard.prod.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The actual handler of the custom notifications for all notification sub types. */
public final class CustomNotificationHandler implements NotificationPayloadListener {

  public static final Companion companion = new Companion(null);

  private final Context context;
  private final NotificationManager notificationManager;
  private final Logger logger;
  /**
   * Built on first use through the initializer below; later calls get the same
   * NotificationChannelFactory.
   */
  private final Lazy notificationFactoryLazy;
  private final RatingManager ratingManager;

  private CustomNotificationHandler(Context context, NotificationManager notificationManager) {
    this.context = context;
    this.notificationManager = notificationManager;
    this.logger = LoggerFactory.getLogger(CustomNotificationHandler.class);

    // Local class so invoke can read the handler's context through getContext.
    @SuppressWarnings("Convert2Lambda")
    class NotificationFactoryInitializer extends Lambda<NotificationChannelFactory>
        implements Function0<NotificationChannelFactory> {

      @Override
      public final NotificationChannelFactory invoke() {
        return new NotificationChannelFactory(getContext());
      }

      NotificationFactoryInitializer() {
        super(0);
      }
    }

    this.notificationFactoryLazy = LazyKt.lazy(new NotificationFactoryInitializer());
    RatingManager ratingManager = ServiceLocator.getRatingPrompt();
    this.ratingManager = ratingManager;
  }

  /**
   * Channels exist only from API 26; a channel already registered under the subtype's id is left
   * untouched, so factory changes do not reach devices that have it.
   */
  private void createChannelIfNeeded(NotificationSubType subType) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
        && notificationManager.getNotificationChannel(subType.getChannelId()) == null) {
      NotificationChannel channel = getNotificationFactory().createChannel(subType);
      if (channel != null) {
        notificationManager.createNotificationChannel(channel);
      }
    }
  }

  /**
   * Every PendingIntent here uses request code 0, and Android matches PendingIntents by intent
   * fields such as categories, not extras. The time-stamped category makes each launch intent
   * differ, so one notification's extras are not overwritten or cancelled by another's. With a
   * null category none is added, and matching intents then share one PendingIntent.
   */
  private PendingIntent createPendingIntent(Intent focusIntent, String category, int flags) {
    Intent launchIntent = LauncherActivity.createExtraIntentLaunchIntent(context, focusIntent);
    if (category != null) {
      launchIntent.addCategory(makeUniqueCategory(category));
    }

    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, flags);
    return pendingIntent;
  }

  private NotificationChannelFactory getNotificationFactory() {
    return (NotificationChannelFactory) notificationFactoryLazy.getValue();
  }

  /**
   * Converts the payload's type to this package's EntityIdType by constant name, e.g. PAYMENTCARD
   * to EntityIdType.PAYMENTCARD; a name with no match throws IllegalArgumentException, and a
   * missing type gives null.
   */
  private EntityIdType getEntityIdType(CustomNotificationPayload payload) {
    EntityIdType entityIdType = null;
    if (payload.getEntityIdType() != null) {
      entityIdType = EntityIdType.valueOf(payload.getEntityIdType().name());
    }
    return entityIdType;
  }

  private void showNotification(
      CustomNotificationPayload payload, String channelId, PendingIntent intent) {
    logger.debug(
        "Send notification on channel :"
            + channelId
            + "title: "
            + payload.getTitle()
            + ", body: "
            + payload.getBody());
    Notification notification =
        createBuilder(channelId)
            .setContentTitle(payload.getTitle())
            .setContentText(payload.getBody())
            .setContentIntent(intent)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(payload.getBody()))
            .build();

    notifyUser(notification);
  }

  private NotificationCompat.Builder createBuilder(String channelId) {
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.tpmw_ic_notification)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true);
    return builder;
  }

  private void notifyUser(Notification notification) {
    // The current time cut to int is the notification id, so posts normally stack; two in the same
    // millisecond share an id and the later replaces the earlier.
    notificationManager.notify((int) System.currentTimeMillis(), notification);
  }

  /**
   * With no entity id the config is null, a null focus intent goes to the launcher, and no
   * category is added, since the entity id is also the category.
   */
  private PendingIntent createCardBlockIntent(CustomNotificationPayload payload) {
    String entityId = payload.getEntityId();
    BlockScreenConfig config =
        entityId != null
            ? new BlockScreenConfig(
                entityId,
                payload.getTitle(),
                payload.getBody(),
                TpmwCard.CardState.BLOCKED_BY_CARDHOLDER)
            : null;
    return createPendingIntent(
        config != null
            ? ScdCardBlockActivity.Companion.createIntent(context, config)
            : null,
        payload.getEntityId(),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent, and here the account id, not the
   * entity id, forms the category.
   */
  private PendingIntent createDeclinedAuthIntent(CustomNotificationPayload payload) {
    return createPendingIntent(
        ScdEventDetailsActivity.Companion.createIntent(
            this.context,
            new ScdEventDetailsConfig.DeclinedAuth(
                payload.getEntityId(),
                payload.getAccountId(),
                payload.getDeclinedAuthId(),
                true)),
        payload.getAccountId(),
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  private PendingIntent createCaseDetailsIntent(CustomNotificationPayload payload) {
    return createPendingIntent(
        ScdHistoryCaseDetailsActivity.Companion.createNotificationIntent(context, TextValue.of(payload.getCaseId())),
        payload.getEntityId(),
        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * The redeem-offer screen is opened only when the payload has an account id; otherwise a null
   * focus intent is passed on.
   */
  private PendingIntent createLoyaltyOfferIntent(CustomNotificationPayload payload) {
    String accountId = payload.getAccountId();
    return createPendingIntent(
        accountId != null
            ? ScdLoyaltyPayRedeemOfferFirstStepActivity.LAUNCHER.createNotificationIntent(
                context, accountId, payload.getLoyaltyOfferId())
            : null,
        payload.getAccountId(),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Only BLOCKED_CARD and CASE_STATUS_UPDATE are filtered by entity type (PAYMENTCARD and
   * IDENTITY); other types leave the result null, and a null result means no notification. For
   * example, a CASE_STATUS_UPDATE whose entity type is ISSUINGACCOUNT is dropped silently.
   */
  private PendingIntent createIntentFor(
      CustomNotificationPayload payload, NotificationSubType subType) {
    PendingIntent pendingIntent = null;
    switch (subType) {
      case BLOCKED_CARD:
        if (getEntityIdType(payload) == EntityIdType.PAYMENTCARD) {
          pendingIntent = createCardBlockIntent(payload);
        }
        break;
      case NEW_LOYALTY_OFFER:
        pendingIntent = createLoyaltyOfferIntent(payload);
        break;
      case CASE_STATUS_UPDATE:
        if (getEntityIdType(payload) == EntityIdType.IDENTITY) {
          pendingIntent = createCaseDetailsIntent(payload);
          break;
        }
        break;
      case DECLINED_AUTHORIZATION:
        pendingIntent = createDeclinedAuthIntent(payload);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return pendingIntent;
  }

  /** Appends the current time so that each launch intent gets its own category. */
  private String makeUniqueCategory(String category) {
    return category + System.currentTimeMillis();
  }

  @Override
  public void onPayloadReceived(CustomNotificationPayload payload) {
    logger.debug("Received custom notification: " + payload);
    // The rating score rises by one on every call, before the null and subtype checks, so ignored
    // payloads still count.
    ratingManager.adjustScore(1);

    if (payload == null) {
      return;
    }

    NotificationSubType subType = null;
    String notificationSubType = payload.getNotificationSubType();
    // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
    // null; both leave subType null, so the payload is dropped. Names must match exactly, e.g.
    // "BLOCKED_CARD", not "blocked_card".
    try {
      subType = NotificationSubType.valueOf(notificationSubType);
    } catch (IllegalArgumentException | NullPointerException ignored) {
      // intentionally ignored
    }

    if (subType == null) {
      return;
    }

    PendingIntent intent = createIntentFor(payload, subType);
    // The channel is only created once a notification will really be posted.
    if (intent != null) {
      createChannelIfNeeded(subType);
      showNotification(payload, subType.getChannelId(), intent);
    }
  }

  private Context getContext() {
    return this.context;
  }

  public CustomNotificationHandler(Context context, NotificationManager notificationManager, DefaultConstructorMarker $constructor_marker) {
    this(context, notificationManager);
  }

  public static CustomNotificationHandler create(Context context) {
    return CustomNotificationHandler.companion.create(context);
  }

  public static final class Companion {

    /**
     * The NotificationManager comes from the context's system services; the handler keeps the same
     * context for strings, intents and builders.
     */
    public final CustomNotificationHandler create(Context context) {
      Object service =
        context.getSystemService(NotificationManager.class);
      NotificationManager manager = (NotificationManager)service;
      return new CustomNotificationHandler(context, manager, null);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
