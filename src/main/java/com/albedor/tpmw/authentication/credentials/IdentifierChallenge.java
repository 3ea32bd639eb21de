package com.albedor.tpmw.authentication.credentials;

import com.albedor.tpmw.authentication.flow.StartDataValue;

/**
 * Start data of an identifiers authentication step. It holds only the common start data.
 * Instances come only from the builder, which rejects missing values.
 */
public final class IdentifierChallenge extends StartDataValue {

    private IdentifierChallenge(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected Object[] values() {
        return new Object[] {};
    }

    public static final class Builder extends StartDataValue.Builder<IdentifierChallenge, Builder> {
        private Builder() {
        }

        @Override
        public IdentifierChallenge build() {
            return new IdentifierChallenge(this);
        }
    }
}
