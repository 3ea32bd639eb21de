/*
 * Wires notification components together from a DependencyConfig and exposes them through one
 * object. create builds a dispatcher from the core component's background worker and the MWS
 * notification request, binds the push SDK to it, and then builds an AllNotificationsSync. That
 * sync uses the all-notifications request, a fresh NotificationSdkConfig, the same dispatcher and
 * the same background worker. Both results are kept, and subscribe forwards directly to the
 * dispatcher.
 */
package app.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.listener.NotificationSubscriber;
import com.albedor.tpmw.notification.sdk.impl.AllNotificationsSync;
import com.albedor.tpmw.notification.sdk.impl.NotificationDispatcher;
import com.albedor.tpmw.notification.sdk.impl.NotificationSdkConfig;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

public final class NotificationClient {

    private final NotificationSubscriber store;
    private final NotificationManager2 client;

    private NotificationClient(
            NotificationSubscriber store,
            NotificationManager2 client) {
        this.store = store;
        this.client = client;
    }

    public void subscribe(String sourceId, NotificationManager2.MessageCallback callback) {
        client.subscribe(sourceId, callback);
    }

    public NotificationSubscriber getStore() {
        return store;
    }

    public NotificationManager2 getClient() {
        return client;
    }

    /**
     * The dispatcher gets its push source before the sync object is built around it, and both
     * share one background worker taken from the core dependency.
     */
    public static NotificationClient create(DependencyConfig dependencyConfig) {
        NotificationManager2 manager = NotificationDispatcher.create(
                dependencyConfig.tpmwCoreDependency().getBackgroundWorker(),
                dependencyConfig.mwsDependency().getSdk().getNotificationRequest.get()
        );
        manager.bindPushSource(dependencyConfig.pushNotificationSdk());
        AllNotificationsSync allNotificationsSync = new AllNotificationsSync(
                dependencyConfig.mwsDependency().getSdk().getAllNotificationRequest.get(),
                new NotificationSdkConfig(),
                manager,
                dependencyConfig.tpmwCoreDependency().getBackgroundWorker()
        );
        // The sync object is stored as the NotificationSubscriber returned by getStore, while the
        // dispatcher is the client.
        return new NotificationClient(allNotificationsSync, manager);
    }

    /**
     * Dependencies of a {@link NotificationClient}.
     */
    public abstract static class DependencyConfig {
        /**
         * Returns a fresh ConfigValue.Builder each call, so builders share no state.
         */
        public static NotificationClient.DependencyConfig.ConfigBuilder builder() {
            return new ConfigValue.Builder();
        }

        public abstract ApplicationComponent tpmwCoreDependency();

        public abstract MwsSdk mwsDependency();

        public abstract PushSdk pushNotificationSdk();

        /**
         * Builder for {@link DependencyConfig}.
         */
        public abstract static class ConfigBuilder {
            public abstract NotificationClient.DependencyConfig.ConfigBuilder setTpmwCoreDependency(
                    ApplicationComponent tpmwCoreDependency);

            public abstract NotificationClient.DependencyConfig.ConfigBuilder setMwsDependency(
                    MwsSdk mwsSdk);

            public abstract NotificationClient.DependencyConfig.ConfigBuilder setPushNotificationSdk(
                    PushSdk pushNotificationSdk);

            public abstract DependencyConfig build();
        }
    }
}
