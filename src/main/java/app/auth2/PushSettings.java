/*
 * Keeps the push app id, token and push service in SharedPreferences under three keys. getBuilder
 * reads them into a Draft, callers change it through its setters, and save writes it back. a()
 * takes a snapshot of the saved values as a PushConfig, and that snapshot's refreshToken rereads
 * only the token.
 */
package app.auth2;

import android.content.SharedPreferences;

import app.auth.sdk.push.config.PushConfigBuilder;
import app.auth.sdk.push.config.PushConfigStore;
import app.auth.sdk.push.config.PushConfigType;
import c.b.a.d0.f.TokenSource;

/**
 * The push configuration the app saves (its push app id, token and push service), kept in the SDK's
 * preferences. The connect flow reads its token.
 */
final class PushSettings implements PushConfigStore, TokenSource {
    private static final String APP_ID = "push_app_id";
    private static final String TOKEN = "push_token";
    private static final String SERVICE = "push_service";
    private final SharedPreferences preferences;

    PushSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public PushConfigBuilder getBuilder() {
        Draft draft = new Draft();
        draft.appId = preferences.getString(APP_ID, "");
        draft.token = preferences.getString(TOKEN, "");
        // The service is stored by enum name; Enum.valueOf throws IllegalArgumentException if the
        // stored string names no constant of PushConfigType.
        draft.service = PushConfigType.valueOf(preferences.getString(SERVICE, PushConfigType.NOT_SPECIFIED.name()));
        return draft;
    }

    @Override
    public void save(PushConfigBuilder builder) {
        // Only a Draft from getBuilder can be saved, because any other builder fails this cast.
        // apply writes the edit in the background without waiting for it to finish.
        Draft draft = (Draft) builder;
        preferences.edit()
                .putString(APP_ID, draft.appId)
                .putString(TOKEN, draft.token)
                .putString(SERVICE, draft.service.name())
                .apply();
    }

    @Override
    public PushConfig a() {
        final Draft saved = (Draft) getBuilder();
        return new PushConfig() {
            @Override
            public String getSenderId() {
                return saved.appId;
            }

            @Override
            public String getToken() {
                return saved.token;
            }

            @Override
            public PushConfigType getConfigType() {
                return saved.service;
            }

            @Override
            public boolean refreshToken() {
                // Updates the snapshot's token in place, so later getToken calls return the new
                // value; an empty or missing token gives false.
                saved.token = preferences.getString(TOKEN, "");
                return !saved.token.isEmpty();
            }
        };
    }

    static final class Draft implements PushConfigBuilder {
        String appId = "";
        String token = "";
        PushConfigType service = PushConfigType.NOT_SPECIFIED;

        @Override
        public PushConfigBuilder setAppId(String appId) {
            this.appId = appId == null ? "" : appId;
            return this;
        }

        @Override
        public PushConfigBuilder setToken(String token) {
            this.token = token == null ? "" : token;
            return this;
        }

        @Override
        public PushConfigBuilder setService(PushConfigType type) {
            // Null becomes the default here, which keeps save from calling name() on a null
            // service.
            this.service = type == null ? PushConfigType.NOT_SPECIFIED : type;
            return this;
        }
    }
}
