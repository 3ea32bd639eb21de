package com.albedor.tpmw.authentication.otp;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;

/**
 * Start data of an OTP authentication step: the masked target the code was sent to.
 * Instances come only from the builder, which rejects missing values.
 */
public final class OtpChallenge extends StartDataValue {

    private final String target;

    private OtpChallenge(Builder builder) {
        super(builder);
        this.target = Preconditions.checkNotNull(builder.target, "target");
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTarget() {
        return target;
    }

    @Override
    protected Object[] values() {
        return new Object[] {target};
    }

    public static final class Builder extends StartDataValue.Builder<OtpChallenge, Builder> {
        private String target;

        private Builder() {
        }

        public Builder target(String target) {
            this.target = target;
            return this;
        }

        @Override
        public OtpChallenge build() {
            return new OtpChallenge(this);
        }
    }
}
