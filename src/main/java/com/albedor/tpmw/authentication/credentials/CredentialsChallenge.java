/*
 * Adds one field, the credentials challenge, to the common start data of StartDataValue; values()
 * lists that field for the superclass.
 */
package com.albedor.tpmw.authentication.credentials;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;

/**
 * Start data of a credentials authentication step: the challenge that the encrypted credentials answer.
 * Instances come only from the builder, which rejects missing values.
 */
public final class CredentialsChallenge extends StartDataValue {

    private final String credentialsChallenge;

    private CredentialsChallenge(Builder builder) {
        super(builder);
        // If the builder's challenge was never set, build throws a NullPointerException with the
        // message "credentialsChallenge".
        this.credentialsChallenge = Preconditions.checkNotNull(builder.credentialsChallenge, "credentialsChallenge");
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCredentialsChallenge() {
        return credentialsChallenge;
    }

    @Override
    protected Object[] values() {
        // Lists just the field this class adds, not the common start data.
        return new Object[] {credentialsChallenge};
    }

    public static final class Builder extends StartDataValue.Builder<CredentialsChallenge, Builder> {
        private String credentialsChallenge;

        private Builder() {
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
