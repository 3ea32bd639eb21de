package com.albedor.tpmw.pushnotification.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.albedor.scd.StageServer;
import com.albedor.scd.StartWalker;
import com.albedor.scd.app.presentation.casehistory.details.view.ScdHistoryCaseDetailsActivity;
import com.albedor.scd.app.presentation.transaction.list.ScdTransactionListActivity;
import com.albedor.stubs.mws.MwsServer;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {

    /**
     * The bank's pushes, handed to the service the manifest declares, are posted by the app's
     * notification handlers, and each tapped opens from the launcher what it announces: a CASE_STATUS_UPDATE
     * for a case the bank opened after the launch's sync (fetched from the bank, not yet stored) opens the case;
     * a NEW_TRANSACTION for a card (its payload inline) opens that card's transactions.
     */
    @Test
    public void aCaseStatusPushAndACardsTransactionPushOpenWhatTheyAnnounce() throws Exception {
        MwsServer server = StageServer.get();
        Activity main = new StartWalker().walkToMain();
        assertTrue(main.getClass().getName().endsWith(".MainActivity"));
        String caseId = server.getState().openCase("ADDRESS_UPDATE", null);

        Notification notification = post(server.getState().getLastPush());
        assertEquals("caseStatusChannelId", notification.getChannelId());
        assertTrue(String.valueOf(shadowOf(notification).getContentText()).contains(caseId));
        Activity shown = tap(notification);
        assertTrue(shown instanceof ScdHistoryCaseDetailsActivity);
        StartWalker.settle();
        assertEquals(shown.getString(R.string.scd_caseHistoryDetails_subtitle_created_text),
                ((TextView) shown.findViewById(R.id.subtitle1)).getText().toString());

        String payload = "{\"entityType\":\"PAYMENTCARD\",\"entityId\":\"card-1\","
                + "\"additionalInfo\":{\"title\":\"Gold card\",\"body\":\"CHF 4.50 at Coffee House\"}}";
        JsonObject push = new JsonObject();
        push.addProperty("type", "NEW_TRANSACTION");
        push.addProperty("requestId", "notification-card-1");
        push.addProperty("additionalPayload", false);
        push.addProperty("payload", payload);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("target", "topay-mobile-wallet");
        data.put("payload", Base64.getEncoder().encodeToString(push.toString().getBytes(StandardCharsets.UTF_8)));
        notification = post(data);
        assertEquals("tpmwTransactionChannelId", notification.getChannelId());
        assertEquals("Gold card", String.valueOf(shadowOf(notification).getContentTitle()));
        Activity list = tap(notification);
        assertTrue(list instanceof ScdTransactionListActivity);
        for (int i = 0; i < 20 && !StartWalker.texts(list).contains("Coffee House"); i++) {
            StartWalker.settle();
        }
        String texts = StartWalker.texts(list);
        assertTrue(texts, texts.contains("Coffee House") && texts.contains("Rail ticket"));
        assertFalse(texts, texts.contains("Book store") || texts.contains("Hotel"));
    }

    /** Hands the push to the service as the host does and returns the notification it posts. */
    private static Notification post(Map<String, String> push) throws InterruptedException {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        List<Notification> before = notifications.getAllNotifications();
        Robolectric.setupService(FcmMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("bank@fcm.example").setData(push).build());
        for (int i = 0; i < 40 && notifications.size() == before.size(); i++) {
            StartWalker.settle();
        }
        // The shadow lists its notifications in no fixed order: the one posted is the one not there before.
        List<Notification> posted = new ArrayList<>(notifications.getAllNotifications());
        posted.removeAll(before);
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** Taps the notification: the launcher it names opens the screen it carries, which is returned shown. */
    private static Activity tap(Notification notification) throws Exception {
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        return StartWalker.next(launcher);
    }
}
