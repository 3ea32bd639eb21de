/*
 * Adapts the legacy sources into a PushConfig. Sender id, config type and an initial token are
 * read once at construction, and only the token can change afterwards.
 */
package app.auth2;

import app.auth.sdk.push.config.PushConfigType;

public final class LegacyPushConfigAdapter implements PushConfig {
    private final String senderId;
    private final PushConfigType configType;
    private final LegacyTokenSource legacyTokenProvider;
    private String token;

    public LegacyPushConfigAdapter(LegacySenderIdSource legacySenderIdProvider, LegacyTokenSource legacyTokenProvider, LegacyConfigTypeSource legacyPushConfigTypeProvider) {
        this.legacyTokenProvider = legacyTokenProvider;
        this.senderId = legacySenderIdProvider.getSenderId();
        this.token = this.legacyTokenProvider.getValue();
        this.configType = legacyPushConfigTypeProvider.getConfigType();
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public PushConfigType getConfigType() {
        return configType;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public boolean refreshToken() {
        // The refreshed token comes from getKey, not getValue as at construction. It replaces the
        // stored token even when empty, and the method returns true only if the new token is
        // non-empty.
        String key = this.legacyTokenProvider.getKey();
        this.token = key;
        return key.length() > 0;
    }
}
