package com.albedor.tpmw.authentication.credentials;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;

/**
 * Start data of an identifiers authentication step. It holds only the common start data.
 * Instances come only from the builder, which rejects missing values.
 */
public final class IdentifierChallenge implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;

    private IdentifierChallenge(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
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

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IdentifierChallenge)) {
            return false;
        }
        IdentifierChallenge that = (IdentifierChallenge) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge);
    }

    @Override
    public String toString() {
        return "IdentifierChallenge{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<IdentifierChallenge, Builder> {
        private String requestId;
        private String appInstanceChallenge;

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

        @Override
        public IdentifierChallenge build() {
            return new IdentifierChallenge(this);
        }
    }
}
