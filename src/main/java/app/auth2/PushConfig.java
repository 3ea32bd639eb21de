package app.auth2;

import app.auth.sdk.push.config.PushConfigType;

/**
 * The push configuration the server sends push messages through.
 */
public interface PushConfig {
    String getSenderId();

    String getToken();

    PushConfigType getConfigType();

    /**
     * Reads the token again; true when there is one.
     */
    boolean refreshToken();
}
