/*
 * Sets up push messaging. initPushNotifications builds a notification handler for the default
 * channel, initializes the FCM push SDK and subscribes the handler to incoming pushes.
 * createPushClient wires an MWS SDK and a push SDK into a NotificationClient. The SDK returned by
 * the first method can be passed to the second.
 */
package com.albedor.scd.app.config;

import android.app.Application;
import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.launch.launcher.view.LauncherActivity;
import com.albedor.tpmw.core.app.presentation.notification.NotificationHandler;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigObservable;
import com.swisscard.prod.R;

import app.config.NotificationClient;

final class PushInitializer {

    static FcmPushSdk initPushNotifications(
            final ApplicationComponent applicationComponent) {
        final Application application = applicationComponent.getApplication();
        // The channel id, the name and message resources and the small icon configure the one
        // channel that pushes are shown on; the handler is also given an intent for
        // LauncherActivity.
        final NotificationHandler notificationHandler = NotificationHandler.create(
                NotificationHandler.Config.builder()
                        .setApplication(application)
                        .setChannelId("tpmwDefaultChannelId")
                        .setChannelName(R.string.core_notification_defaultChannelName)
                        .setChannelMessage(R.string.core_notification_defaultChannelMessage)
                        .setSmallIcon(R.drawable.tpmw_ic_notification)
                        .setIntent(new Intent(application, LauncherActivity.class))
                        .build()
        );

        // Initialization comes first because getInstance is called next to obtain the SDK it set
        // up.
        FcmPushSdk.init(
                FcmPushSdk.FcmSdkConfig.builder()
                .setCoreConfig(applicationComponent)
                .build()
        );

        final FcmPushSdk pushService = FcmPushSdk.getInstance();
        // Show every received push notification through the default channel
        pushService.getSdk().getEventListener()
                .addObserver((ConfigObservable.ListenerCallback) notification -> notificationHandler
                        .show(notification.getTitle(), notification.getBody()));
        // Returned after the observer is attached, so the caller receives an SDK that already
        // shows notifications.
        return pushService;
    }

    static NotificationClient createPushClient(final MwsSdk mwsSdk,
                                               final PushSdk pushService,
                                               final ApplicationComponent applicationComponent) {
        // Builds a new client on each call; nothing is cached here.
        return NotificationClient.create(
                NotificationClient.DependencyConfig.builder()
                        .setMwsDependency(mwsSdk)
                        .setPushNotificationSdk(pushService)
                        .setTpmwCoreDependency(applicationComponent)
                        .build());
    }

}
