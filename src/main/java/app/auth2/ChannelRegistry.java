package app.auth2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device check sets the handshake reports on, by name, and the one that decides alone when the
 * device check state is present (the settings' attestation).
 */
final class ChannelRegistry {
    final Map<String, Store> stores;
    final Store fallbackStore;

    ChannelRegistry(Map<String, Store> stores, Store fallbackStore) {
        this.stores = Collections.unmodifiableMap(new LinkedHashMap<>(stores));
        this.fallbackStore = fallbackStore;
    }
}
