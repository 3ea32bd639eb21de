package com.albedor.tpmw.pushnotification.fcm;

import android.app.Application;
import android.os.Looper;

import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.config.NotificationClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FcmMessagingServiceTest {

    /** J25: the bank's push message for a new transaction, handed to the service, fetches its data and reaches the listener. */
    @Test
    public void aPushMessageFetchesItsNotificationDataAndReachesItsListener() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            NotificationClient notifications = NotificationClient.create(NotificationClient.DependencyConfig.builder()
                    .setTpmwCoreDependency(stage.core)
                    .setMwsDependency(stage.sdk)
                    .setPushNotificationSdk(FcmPushSdk.getInstance().getSdk())
                    .build());
            BlockingQueue<NotificationMessage> received = new LinkedBlockingQueue<>();
            notifications.subscribe("NEW_TRANSACTION", received::add);
            Map<String, String> push = stage.server.getState().bookTransaction("card-1", "Bakery", new BigDecimal("7.80"));

            Robolectric.setupService(FcmMessagingService.class)
                    .onMessageReceived(new RemoteMessage.Builder("bank@fcm.example").setData(push).build());

            NotificationMessage message = null;
            for (int i = 0; i < 200 && message == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                message = received.poll(50, TimeUnit.MILLISECONDS);
            }
            assertNotNull("no notification reached the listener", message);
            assertEquals("NEW_TRANSACTION", message.getType());
            assertTrue(message.getPayload(), message.getPayload().contains("Bakery"));
        }
    }
}
