/*
 * Drives PushPayloadTask directly with a PushMessageParser and a NotificationManager2 whose
 * dispatch only records messages. A base64 JSON push carrying its payload inline must report
 * SUCCESS and dispatch its fields with PUSH delivery. A push without a type must report FAILURE
 * and add nothing.
 */
package com.albedor.tpmw.notification.sdk.impl;

import android.app.Application;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A push carrying its payload inline is decoded, parsed and dispatched; a push that does not parse is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushPayloadTaskTest {

    private final List<NotificationMessage> dispatched = new ArrayList<>();

    private final NotificationManager2 manager = new NotificationManager2() {
        @Override public void subscribe(String type, MessageCallback callback) { }
        @Override public void dispatch(NotificationMessage message) { dispatched.add(message); }
        @Override public void bindPushSource(PushSdk value) { }
    };

    /**
     * Pushes reach the task as base64 of UTF-8 JSON, so the test encodes them the same way.
     */
    private static String push(String json) {
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void inlinePushesReachTheManager() {
        // The parser gets null; only pushes whose payload is inline are covered here.
        PushMessageParser parser = new PushMessageParser(null);
        String json = "{\"type\":\"transaction\",\"requestId\":\"r-1\",\"additionalPayload\":false,"
            + "\"payload\":\"{\\\"id\\\":\\\"t-1\\\"}\",\"title\":\"Payment\",\"body\":\"12.50 CHF\"}";

        assertEquals(WorkScheduler.WorkResult.SUCCESS, new PushPayloadTask(parser, manager, push(json)).execute());
        NotificationMessage message = dispatched.get(0);
        assertEquals("transaction", message.getType());
        assertEquals("{\"id\":\"t-1\"}", message.getPayload());
        assertEquals("Payment", message.getTitle());
        assertEquals(NotificationMessage.DeliveryMechanism.PUSH, message.getDeliveryMechanism());

        assertEquals(WorkScheduler.WorkResult.FAILURE,
            new PushPayloadTask(parser, manager, push("{\"title\":\"no type\"}")).execute());
        // The count stays at one: the failed push reached dispatch with nothing.
        assertEquals(1, dispatched.size());
    }
}
