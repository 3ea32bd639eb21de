package com.albedor.tpmw.authentication.device;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;

/**
 * Start data of a device authentication step: the challenge that the device key signs.
 * Instances come only from the builder, which rejects missing values.
 */
public final class DeviceAuthContext implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final String deviceChallenge;

    private DeviceAuthContext(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.deviceChallenge = Preconditions.checkNotNull(builder.deviceChallenge, "deviceChallenge");
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public String getAppInstanceChallenge() {
        return appInstanceChallenge;
    }

    public String getDeviceChallenge() {
        return deviceChallenge;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceAuthContext)) {
            return false;
        }
        DeviceAuthContext that = (DeviceAuthContext) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && deviceChallenge.equals(that.deviceChallenge);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, deviceChallenge);
    }

    @Override
    public String toString() {
        return "DeviceAuthContext{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<DeviceAuthContext, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private String deviceChallenge;

        private Builder() {
        }

        @Override
        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        @Override
        public Builder appInstanceChallenge(String appInstanceChallenge) {
            this.appInstanceChallenge = appInstanceChallenge;
            return this;
        }

        public Builder deviceChallenge(String deviceChallenge) {
            this.deviceChallenge = deviceChallenge;
            return this;
        }

        @Override
        public DeviceAuthContext build() {
            return new DeviceAuthContext(this);
        }
    }
}
