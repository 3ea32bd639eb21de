/*
 * Records, per session id, a certificate pin hash for each host and a set of trusted hosts. Both
 * methods lock the instance, so the two maps can be filled from several threads.
 */
package app.auth2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The certificate pins and trusted hosts of each session.
 */
final class PinStore {
    private final Map<String, Map<String, String>> pins = new HashMap<>();
    private final Map<String, Set<String>> hosts = new HashMap<>();

    synchronized void putPin(final String sessionId, final String host, final String hash)
    {
        Map<String, String> sessionPins = this.pins.get(sessionId);
        if (sessionPins == null)
        {
            sessionPins = new HashMap<>();
            this.pins.put(sessionId, sessionPins);
        }
        // A second pin for the same host in one session replaces the first; putHost adds to a set
        // and so ignores repeats.
        sessionPins.put(host, hash);
    }

    synchronized void putHost(final String sessionId, final String host)
    {
        Set<String> sessionHosts = this.hosts.get(sessionId);
        if (sessionHosts == null)
        {
            sessionHosts = new HashSet<>();
            this.hosts.put(sessionId, sessionHosts);
        }
        sessionHosts.add(host);
    }
}
