package app.auth.sdk.push.config;

/**
 * The push token and service that the server sends pushes through.
 */
public interface PushConfigBuilder {
    PushConfigBuilder setAppId(String appId);

    PushConfigBuilder setToken(String token);

    PushConfigBuilder setService(PushConfigType type);
}
