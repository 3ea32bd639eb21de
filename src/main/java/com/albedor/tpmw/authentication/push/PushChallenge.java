package com.albedor.tpmw.authentication.push;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;

/**
 * Start data of a push authentication step: the push id and the code shown to compare.
 * Instances come only from the builder, which rejects missing values.
 */
public final class PushChallenge implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final String pushId;
    private final String verificationCode;

    private PushChallenge(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.pushId = Preconditions.checkNotNull(builder.pushId, "pushId");
        this.verificationCode = Preconditions.checkNotNull(builder.verificationCode, "verificationCode");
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

    public String getPushId() {
        return pushId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PushChallenge)) {
            return false;
        }
        PushChallenge that = (PushChallenge) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && pushId.equals(that.pushId)
                && verificationCode.equals(that.verificationCode);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, pushId, verificationCode);
    }

    @Override
    public String toString() {
        return "PushChallenge{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<PushChallenge, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private String pushId;
        private String verificationCode;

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

        public Builder pushId(String pushId) {
            this.pushId = pushId;
            return this;
        }

        public Builder verificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
            return this;
        }

        @Override
        public PushChallenge build() {
            return new PushChallenge(this);
        }
    }
}
