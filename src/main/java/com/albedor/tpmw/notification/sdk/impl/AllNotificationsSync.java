/*
 * Holds the dependencies for syncing all notifications: a request for all notifications, the SDK
 * config, a NotificationManager2 and a WorkScheduler, each stored once through the constructor in
 * a final field. The class implements NotificationSubscriber, which declares no methods, so it has
 * nothing to override.
 */
package com.albedor.tpmw.notification.sdk.impl;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.mws.v2.notification.GetAllNotificationRequestV2;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.listener.NotificationSubscriber;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AllNotificationsSync implements NotificationSubscriber {
    private final Logger logger = LoggerFactory.getLogger(AllNotificationsSync.class);
    private final GetAllNotificationRequestV2 allRequest;
    private final NotificationSdkConfig config;
    private final NotificationManager2 manager;
    private final WorkScheduler scheduler;

    public AllNotificationsSync(
            GetAllNotificationRequestV2 allRequest,
            NotificationSdkConfig config,
            NotificationManager2 manager,
            WorkScheduler scheduler
    ) {
        this.allRequest = allRequest;
        this.config = config;
        this.manager = manager;
        this.scheduler = scheduler;
    }
}
