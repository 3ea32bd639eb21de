/*
 * Adds one field, the biometric challenge, to the common start data of StartDataValue; values()
 * lists that field for the superclass.
 */
package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;

/**
 * Start data of a biometric authentication step: the challenge that the biometric key signs.
 * Instances come only from the builder, which rejects missing values.
 */
public final class BiometricChallenge extends StartDataValue {

    private final String biometricChallenge;

    private BiometricChallenge(Builder builder) {
        super(builder);
        // If the builder's challenge was never set, build throws a NullPointerException with the
        // message "biometricChallenge".
        this.biometricChallenge = Preconditions.checkNotNull(builder.biometricChallenge, "biometricChallenge");
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getBiometricChallenge() {
        return biometricChallenge;
    }

    @Override
    protected Object[] values() {
        // Lists just the field this class adds, not the common start data.
        return new Object[] {biometricChallenge};
    }

    public static final class Builder extends StartDataValue.Builder<BiometricChallenge, Builder> {
        private String biometricChallenge;

        private Builder() {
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
