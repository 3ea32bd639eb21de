/*
 * Mutable PushConfigBuilder whose setters return this for chaining and turn null into "" or
 * NOT_SPECIFIED. The fields start at those same defaults, so every getter returns a non-null
 * value.
 */
package app.auth2;

import app.auth.push.config.PushConfigBuilder;
import app.auth.sdk.push.config.PushConfigType;

public final class PushConfigDraft implements PushConfigBuilder {
    private String senderId = "";
    private String token = "";
    private PushConfigType configType = PushConfigType.NOT_SPECIFIED;

    @Override
    public PushConfigBuilder setSenderId(String senderId) {
        // The parameter itself is reassigned before storing, so setSenderId(null) followed by
        // getSenderId() yields an empty string.
        senderId = senderId == null ? "" : senderId;
        this.senderId = senderId;
        return this;
    }

    @Override
    public PushConfigBuilder setToken(String token) {
        token = token == null ? "" : token;
        this.token = token;
        return this;
    }

    @Override
    public PushConfigBuilder setConfigType(PushConfigType configType) {
        configType = configType == null ? PushConfigType.NOT_SPECIFIED : configType;
        this.configType = configType;
        return this;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public PushConfigType getConfigType() {
        return configType;
    }
}
