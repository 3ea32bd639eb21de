/*
 * Routes push notifications to callbacks registered per message type. bindPushSource makes this
 * object an observer of a PushSdk message handler. onConfigUpdated then drops pushes whose target
 * or payload does not match and enqueues a PushPayloadTask on the WorkScheduler. That task parses
 * the payload and calls back dispatch, which passes the message to the callbacks registered
 * through subscribe. The subscriber map is a plain HashMap shared by subscribe and dispatch.
 */
package com.albedor.tpmw.notification.sdk.impl;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.mws.v2.notification.GetNotificationRequestV2;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.model.NotificationMessage;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;
import com.albedor.tpmw.pushnotification.sdk.model.SilentPushNotification;
import com.albedor.tpmw.pushnotification.sdk.sync.ConfigAware;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationDispatcher implements NotificationManager2, ConfigAware.ConfigUpdateListener {
    private final Logger logger = LoggerFactory.getLogger(NotificationDispatcher.class);
    private final WorkScheduler scheduler;
    private final PushMessageParser parser;
    /**
     * Message type to callbacks; a HashSet holds a callback added twice for the same type once, by
     * its equals.
     */
    private final Map<String, Set<MessageCallback>> subscribers;
    private PushSdk pushSource;

    /**
     * Package-private; create is the public way in and builds the parser from a
     * GetNotificationRequestV2.
     */
    NotificationDispatcher(WorkScheduler scheduler, PushMessageParser parser) {
        this.scheduler = scheduler;
        this.parser = parser;

        subscribers = new HashMap<>();
        pushSource = null;
    }

    public static NotificationDispatcher create(
            WorkScheduler scheduler,
            GetNotificationRequestV2 notificationRequest
    ) {
        return new NotificationDispatcher(scheduler, new PushMessageParser(notificationRequest));
    }

    /**
     * Returns the live set for a type, creating and storing an empty one when none exists. The put
     * runs every time, re-storing the same set for known types, so even dispatch on an unseen type
     * leaves an empty entry.
     */
    private Set<MessageCallback> subscribersFor(String type) {
        Set<MessageCallback> knowSubscribers = subscribers.get(type);
        if (knowSubscribers == null) knowSubscribers = new HashSet<>();
        subscribers.put(type, knowSubscribers);
        return knowSubscribers;
    }

    @Override
    public void onConfigUpdated(SilentPushNotification notification) {
        Map<String, String> notificationData = notification.getData();
        String target = notificationData.get("target");
        // Comparing from the constant side means a missing (null) target is ignored rather than
        // throwing.
        if (!"topay-mobile-wallet".equals(target)) {
            logger.debug("Push notification target [{}] does not match with [{}], so ignore it.", target, "topay-mobile-wallet");
            return;
        }

        String payload = notificationData.get("payload");
        if (payload == null) {
            logger.warn("Relevant push notification data doesn't contain a payload, so ignore it.");
            return;
        }

        // Passes this as the manager, so the task later calls dispatch on this dispatcher.
        scheduler.enqueue(new PushPayloadTask(parser, this, payload));
    }

    @Override
    public void subscribe(String type, MessageCallback callback) {
        subscribersFor(type).add(callback);
    }

    @Override
    public void dispatch(NotificationMessage message) {
        // Iterates the live set, so a callback must not subscribe to its own type from inside
        // onMessage, since that would change the set during iteration.
        for (MessageCallback subscriber : subscribersFor(message.getType())) {
            subscriber.onMessage(message);
        }
    }

    @Override
    public void bindPushSource(PushSdk value) {
        // Detaches from the previous source first, so one dispatcher never observes two sources. A
        // null value fails on the next dereference, after the old source has already been
        // detached.
        if (pushSource != null) pushSource.getMessageHandler().removeObserver(this);
        pushSource = value;
        pushSource.getMessageHandler().addObserver(this);
    }
}
