/*
 * Keeps string tokens per session in nested maps, with every access synchronized on the registry.
 */
package app.auth2;

import java.util.HashMap;
import java.util.Map;

/**
 * The tokens of each session, by key.
 */
final class TokenRegistry {
    private final Map<String, Map<String, String>> tokens = new HashMap<>();

    synchronized void put(final String sessionId, final String key, final String value)
    {
        Map<String, String> sessionTokens = this.tokens.get(sessionId);
        // The inner map is created on a session's first token.
        if (sessionTokens == null)
        {
            sessionTokens = new HashMap<>();
            this.tokens.put(sessionId, sessionTokens);
        }
        // A repeated key overwrites the earlier value.
        sessionTokens.put(key, value);
    }

    synchronized void clear(final String sessionId)
    {
        this.tokens.remove(sessionId);
    }
}
