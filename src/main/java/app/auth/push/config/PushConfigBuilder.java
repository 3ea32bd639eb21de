/*
 * Extends the sdk builder with getters and its own setters. The inherited setAppId and setService
 * default to setSenderId and setConfigType, so both sets of names write the same values.
 */
package app.auth.push.config;

import app.auth.sdk.push.config.PushConfigType;

public interface PushConfigBuilder extends app.auth.sdk.push.config.PushConfigBuilder {
    PushConfigBuilder setSenderId(String senderId);

    @Override
    PushConfigBuilder setToken(String token);

    PushConfigBuilder setConfigType(PushConfigType configType);

    String getSenderId();

    String getToken();

    PushConfigType getConfigType();

    @Override
    default PushConfigBuilder setAppId(String appId) {
        return setSenderId(appId);
    }

    @Override
    default PushConfigBuilder setService(PushConfigType type) {
        return setConfigType(type);
    }
}
