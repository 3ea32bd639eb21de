/*
 * Checks that an ISSUING_ACCOUNT_CHANGED message reaching PayloadNotificationListener in the
 * foreground triggers an accounts sync only when it has a payload. A CoreConfig built on the
 * stage's core component and SDK supplies the statements view that SyncPayloadHandler syncs, and
 * the statements store the test reads. The sync runs off the test thread, so each check alternates
 * sleeping with draining the Robolectric main looper.
 */
package com.albedor.tpmw.issuingaccount.payload.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;
import com.albedor.tpmw.mws.MwsStage;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * ISSUING_ACCOUNT_CHANGED: a push about an account, received while the app is in the foreground,
 * syncs the accounts from the MWS replacement at once; a push without a payload syncs nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayloadNotificationListenerTest {

    /**
     * Only the payload differs between messages; the delivery mechanism is just the enum's first
     * constant.
     */
    private static NotificationMessage message(String payload) {
        return NotificationMessage.builder()
                .setType("ISSUING_ACCOUNT_CHANGED")
                .setTitle("Account changed")
                .setBody("Your account changed")
                .setDeliveryMechanism(NotificationMessage.DeliveryMechanism.values()[0])
                .setPayload(payload)
                .build();
    }

    @Test
    public void anAccountPushInTheForegroundSyncsTheAccounts() throws Exception {
        try (MwsStage stage = MwsStage.start()) {
            CoreConfig accounts = new CoreConfig(CoreConfig.Dependencies.builder()
                    .setApplicationComponent(stage.core).setMwsSdk(stage.sdk).build());
            ApplicationStateTracker appState = stage.core.getAppStateTracker();
            // The process comes to the foreground as the lifecycle library reports it.
            ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
            // Guards the precondition: if the tracker missed the lifecycle event, the empty-store
            // check below would pass for the wrong reason.
            assertTrue(appState.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND));
            PayloadNotificationListener listener = PayloadNotificationListener.create(
                    new SyncPayloadHandler(appState, accounts.getStatementsView()));

            listener.onMessage(message(null));
            // A fixed wait plus a looper drain gives a wrongly started sync time to land, so the
            // zero count below means something, though it cannot rule out a slower one.
            Thread.sleep(500);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, accounts.getStatements().findAll().size());

            listener.onMessage(message("{\"entityType\":\"ISSUINGACCOUNT\",\"entityId\":\"account-1\"}"));
            // Polls at most 100 times at 50 ms, about five seconds, and stops as soon as the store
            // holds an entry; if it never fills, the get() below fails.
            for (int i = 0; i < 100 && accounts.getStatements().findAll().isEmpty(); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // The expected name is the one the server seeds for account-1.
            assertEquals("Main card account",
                    accounts.getStatements().findBy(TextValue.of("account-1")).get().getName().get());
        }
    }
}
