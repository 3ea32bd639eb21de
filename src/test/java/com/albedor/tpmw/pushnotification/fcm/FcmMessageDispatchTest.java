/*
 * Sends three RemoteMessages into FcmMessagingService as Robolectric sets it up: a data-only
 * message, a notification with title and body, and one with only a title. An observer on the FCM
 * SDK's message handler collects silent pushes, while the shadow NotificationManager records what
 * is posted. The assertions then check where each kind of message went.
 */
package com.albedor.tpmw.pushnotification.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.albedor.tpmw.pushnotification.sdk.model.SilentPushNotification;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Under the app as it wires push (PushInitializer): data messages go to the silent listeners, notifications with a
 * body are shown in the app's default channel, one without a body is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmMessageDispatchTest {

    @Test
    public void dataMessagesGoToTheSilentListenersAndNotificationsWithABodyAreShown() {
        List<SilentPushNotification> silent = new ArrayList<>();
        // The observer is added before any message arrives, so none is missed.
        FcmPushSdk.getInstance().getSdk().getMessageHandler().addObserver(silent::add);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);

        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.example")
                .addData("target", "elsewhere").addData("payload", "{\"type\":\"NEW_STATEMENT\"}").build());
        service.onMessageReceived(notification("Card blocked", "Your card 4242 is blocked."));
        service.onMessageReceived(notification("No body", null));
        // Work the service queues on the main thread runs only when the looper is drained, so this
        // comes before any assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the data message counts as silent; neither notification message reaches the
        // observer.
        assertEquals(1, silent.size());
        assertEquals("{\"type\":\"NEW_STATEMENT\"}", silent.get(0).getData().get("payload"));
        // One notification, not two: the message without a body posted nothing.
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("tpmwDefaultChannelId", shown.getChannelId());
        assertEquals("Card blocked", String.valueOf(shadowOf(shown).getContentTitle()));
        assertEquals("Your card 4242 is blocked.", String.valueOf(shadowOf(shown).getContentText()));
    }

    /**
     * The body key is put only when body is non-null, so the title-only case has no body entry at
     * all rather than an empty one.
     */
    private static RemoteMessage notification(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        if (body != null) {
            bundle.putString("gcm.n.body", body);
        }
        return new RemoteMessage(bundle);
    }
}
