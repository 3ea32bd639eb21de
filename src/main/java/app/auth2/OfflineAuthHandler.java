/*
 * Receives offline authentication bytes for a service and parses them into a SettingsMessage,
 * which it stores in the shared OfflineAuthProtoCache. It then resolves the service id and passes
 * an OfflineAuthMessage wrapping both to the ResultCallback. The steps run in a fixed order:
 * parse, cache, resolve, notify.
 */
package app.auth2;

import app.auth.Service;
import kotlin.jvm.internal.Intrinsics;

/**
 * Offline authentication handler.
 */
public final class OfflineAuthHandler implements  OfflineAuthListener {
    private static int instanceCounter;
    private static int sequenceSeed;
    private final OfflineAuthProtoCache cache;
    private final ServiceResolver serviceResolver;
    private final ResultCallback notifier;

    static {
        sequenceSeed = 1;

    }

    public OfflineAuthHandler(ResultCallback resultCallback, ServiceResolver serviceResolver, OfflineAuthProtoCache cache) {
        Intrinsics.checkNotNullParameter(resultCallback, "notifier");
        Intrinsics.checkNotNullParameter(serviceResolver, "serviceResolver");
        Intrinsics.checkNotNullParameter(cache, "cache");
        this.notifier = resultCallback;
        this.serviceResolver = serviceResolver;
        this.cache = cache;
    }

    @Override
    public final void handleOfflineAuth(byte[] offlineAuthBytes, String serviceId) throws ProtocolException {
        Intrinsics.checkNotNullParameter(offlineAuthBytes, "offlineAuthBytes");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        // Parsing comes first, so a malformed blob throws ProtocolException before the cache or
        // the notifier is touched.
        SettingsMessage parseFrom = SettingsMessage.parseFrom(offlineAuthBytes);
        SettingsMessage offlineAuth = parseFrom;
        // The cache is overwritten before the service is resolved, so if resolve throws, the cache
        // still holds the new message and no notification is sent.
        this.cache.offlineAuth = parseFrom;
        Service app = this.serviceResolver.resolve(serviceId);

        OfflineAuthMessage authMessage = new OfflineAuthMessage(offlineAuth, app);
        // The notifier receives the resolved Service both as its own argument and inside the
        // message.
        this.notifier.handle(app, authMessage);
        int instanceCounterS = instanceCounter + 71;
        sequenceSeed = instanceCounterS % 128;
        if (instanceCounterS % 2 == 0) {
            return;
        }
        return;
    }
}
