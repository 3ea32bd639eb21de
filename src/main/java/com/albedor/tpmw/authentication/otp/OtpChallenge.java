package com.albedor.tpmw.authentication.otp;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;

/**
 * Start data of an OTP authentication step: the masked target the code was sent to.
 * Instances come only from the builder, which rejects missing values.
 */
public final class OtpChallenge implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final String target;

    private OtpChallenge(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.target = Preconditions.checkNotNull(builder.target, "target");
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

    public String getTarget() {
        return target;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OtpChallenge)) {
            return false;
        }
        OtpChallenge that = (OtpChallenge) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && target.equals(that.target);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, target);
    }

    @Override
    public String toString() {
        return "OtpChallenge{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<OtpChallenge, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private String target;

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
