package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.google.common.base.Preconditions;

/**
 * Start data of a biometric authentication step: the challenge that the biometric key signs.
 * Instances come only from the builder, which rejects missing values.
 */
public final class BiometricChallenge implements AuthStep.StartData {

    private final String requestId;
    private final String appInstanceChallenge;
    private final String biometricChallenge;

    private BiometricChallenge(Builder builder) {
        this.requestId = Preconditions.checkNotNull(builder.requestId, "requestId");
        this.appInstanceChallenge = Preconditions.checkNotNull(builder.appInstanceChallenge, "appInstanceChallenge");
        this.biometricChallenge = Preconditions.checkNotNull(builder.biometricChallenge, "biometricChallenge");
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

    public String getBiometricChallenge() {
        return biometricChallenge;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BiometricChallenge)) {
            return false;
        }
        BiometricChallenge that = (BiometricChallenge) o;
        return requestId.equals(that.requestId)
                && appInstanceChallenge.equals(that.appInstanceChallenge)
                && biometricChallenge.equals(that.biometricChallenge);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(requestId, appInstanceChallenge, biometricChallenge);
    }

    @Override
    public String toString() {
        return "BiometricChallenge{requestId=" + requestId + "}";
    }

    public static final class Builder implements AuthStep.StartData.StartDataBuilder<BiometricChallenge, Builder> {
        private String requestId;
        private String appInstanceChallenge;
        private String biometricChallenge;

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

        public Builder biometricChallenge(String biometricChallenge) {
            this.biometricChallenge = biometricChallenge;
            return this;
        }

        @Override
        public BiometricChallenge build() {
            return new BiometricChallenge(this);
        }
    }
}
