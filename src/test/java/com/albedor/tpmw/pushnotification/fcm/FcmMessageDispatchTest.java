package com.albedor.tpmw.pushnotification.fcm;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.albedor.tpmw.core.architecture.background.worker.WorkManagerScheduler;
import com.albedor.tpmw.core.common.observer.DefaultExecutor;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.device.SystemClock2;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;
import com.albedor.tpmw.pushnotification.sdk.model.PushNotification;
import com.albedor.tpmw.pushnotification.sdk.model.SilentPushNotification;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The service hands data messages to the silent listeners and notifications with a body to the others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FcmMessageDispatchTest {

    private final List<SilentPushNotification> silent = new ArrayList<>();
    private final List<PushNotification> shown = new ArrayList<>();
    private FcmMessagingService service;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        Subject.setDefaultExecutor(DefaultExecutor.createDefault());
        PushSdk sdk = PushSdk.create(PushSdk.Config.builder()
                .setTpmwWorkManager(WorkManagerScheduler.getInstance(application))
                .setTimeProvider(SystemClock2.create())
                .setPushConfigProvider(() -> PushConfig.builder()
                        .setService(PushConfig.Service.FIREBASE_CLOUD_MESSAGING).setAppId("app").setToken("token").build())
                .setPushServiceAvailability(() -> true)
                .build());
        // As FcmPushSdk.init wires them.
        FcmMessagingService.setPushConfigSync(sdk.getRegistrar());
        FcmMessagingService.setSilentSubject(sdk.getMessageHandler());
        FcmMessagingService.setNonSilentSubject(sdk.getEventListener());
        sdk.getMessageHandler().addObserver(silent::add);
        sdk.getEventListener().addObserver(shown::add);
        service = Robolectric.setupService(FcmMessagingService.class);
    }

    @Test
    public void aDataMessageReachesTheSilentListenersWithItsData() {
        service.onMessageReceived(new RemoteMessage.Builder("bank@fcm.example")
                .addData("target", "topay-mobile-wallet").addData("payload", "{\"type\":\"NEW_STATEMENT\"}").build());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, silent.size());
        assertEquals("{\"type\":\"NEW_STATEMENT\"}", silent.get(0).getData().get("payload"));
        assertEquals(0, shown.size());
    }

    @Test
    public void aNotificationWithABodyIsShownAndOneWithoutIsDropped() {
        service.onMessageReceived(notification("Card blocked", "Your card 4242 is blocked."));
        service.onMessageReceived(notification("No body", null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertEquals("Card blocked", shown.get(0).getTitle());
        assertEquals("Your card 4242 is blocked.", shown.get(0).getBody());
        assertEquals(0, silent.size());
    }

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
