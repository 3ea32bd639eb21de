package com.albedor.tpmw.authentication.credentials;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;

/**
 * Start data of a credentials authentication step: the challenge that the encrypted credentials answer.
 * Instances come only from the builder, which rejects missing values.
 */
public final class CredentialsChallenge implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final String credentialsChallenge;

    private CredentialsChallenge(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.credentialsChallenge = Preconditions.checkNotNull(builder.credentialsChallenge, "credentialsChallenge");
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

    public String getCredentialsChallenge() {
        return credentialsChallenge;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CredentialsChallenge)) {
            return false;
        }
        CredentialsChallenge that = (CredentialsChallenge) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && credentialsChallenge.equals(that.credentialsChallenge);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, credentialsChallenge);
    }

    @Override
    public String toString() {
        return "CredentialsChallenge{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<CredentialsChallenge, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private String credentialsChallenge;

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

        public Builder credentialsChallenge(String credentialsChallenge) {
            this.credentialsChallenge = credentialsChallenge;
            return this;
        }

        @Override
        public CredentialsChallenge build() {
            return new CredentialsChallenge(this);
        }
    }
}
