/*
 * Keeps the latest seed of each session id, under the instance lock.
 */
package app.auth2;

import java.util.HashMap;
import java.util.Map;

/**
 * The seed of each session.
 */
final class ServiceSeedStore {
    private final Map<String, String> seeds = new HashMap<>();

    synchronized void save(final String seed, final String sessionId)
    {
        // The session id is the map key, so a later seed replaces the earlier one.
        this.seeds.put(sessionId, seed);
    }
}
