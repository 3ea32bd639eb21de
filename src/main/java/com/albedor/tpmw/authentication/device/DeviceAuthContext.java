package com.albedor.tpmw.authentication.device;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;

/**
 * Start data of a device authentication step: the challenge that the device key signs.
 * Instances come only from the builder, which rejects missing values.
 */
public final class DeviceAuthContext extends StartDataValue {

    private final String deviceChallenge;

    private DeviceAuthContext(Builder builder) {
        super(builder);
        this.deviceChallenge = Preconditions.checkNotNull(builder.deviceChallenge, "deviceChallenge");
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getDeviceChallenge() {
        return deviceChallenge;
    }

    @Override
    protected Object[] values() {
        return new Object[] {deviceChallenge};
    }

    public static final class Builder extends StartDataValue.Builder<DeviceAuthContext, Builder> {
        private String deviceChallenge;

        private Builder() {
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
