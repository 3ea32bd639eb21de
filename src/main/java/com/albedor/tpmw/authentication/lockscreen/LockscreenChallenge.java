package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;

/**
 * Start data of a lockscreen authentication step: the challenge that the lockscreen key signs.
 * Instances come only from the builder, which rejects missing values.
 */
public final class LockscreenChallenge implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final String lockscreenChallenge;

    private LockscreenChallenge(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.lockscreenChallenge = Preconditions.checkNotNull(builder.lockscreenChallenge, "lockscreenChallenge");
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

    public String getLockscreenChallenge() {
        return lockscreenChallenge;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LockscreenChallenge)) {
            return false;
        }
        LockscreenChallenge that = (LockscreenChallenge) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && lockscreenChallenge.equals(that.lockscreenChallenge);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, lockscreenChallenge);
    }

    @Override
    public String toString() {
        return "LockscreenChallenge{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<LockscreenChallenge, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private String lockscreenChallenge;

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

        public Builder lockscreenChallenge(String lockscreenChallenge) {
            this.lockscreenChallenge = lockscreenChallenge;
            return this;
        }

        @Override
        public LockscreenChallenge build() {
            return new LockscreenChallenge(this);
        }
    }
}
