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
import com.albedor.stubs.mws.MwsServer;
import com.google.firebase.messaging.RemoteMessage;
import com.swisscard.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {

    /**
     * J25/J15: the bank's CASE_STATUS_UPDATE push for a case the launch synced, handed to the service the manifest
     * declares, fetches its data and is posted by the app's custom notification handler; tapping it opens the case
     * (from the store the launch filled: the push itself syncs nothing in the app's code).
     */
    @Test
    public void aCaseStatusPushPostsANotificationThatOpensTheCase() throws Exception {
        MwsServer server = StageServer.get();
        String caseId = server.getState().openCase("ADDRESS_UPDATE", null);
        Map<String, String> push = server.getState().getLastPush();
        Activity main = new StartWalker().walkToMain();
        assertTrue(main.getClass().getName().endsWith(".MainActivity"));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        int before = notifications.size();

        Robolectric.setupService(FcmMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("bank@fcm.example").setData(push).build());
        for (int i = 0; i < 40 && notifications.size() == before; i++) {
            StartWalker.settle();
        }

        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(before + 1, posted.size());
        Notification notification = posted.get(posted.size() - 1);
        assertEquals("caseStatusChannelId", notification.getChannelId());
        assertTrue(String.valueOf(shadowOf(notification).getContentText()).contains(caseId));
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent details = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(ScdHistoryCaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ScdHistoryCaseDetailsActivity.class, details).setup().get();
        StartWalker.settle();
        assertEquals(shown.getString(R.string.scd_caseHistoryDetails_subtitle_created_text),
                ((TextView) shown.findViewById(R.id.subtitle1)).getText().toString());
    }
}
