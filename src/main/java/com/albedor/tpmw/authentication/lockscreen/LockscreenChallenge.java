/*
 * Holds the lockscreen challenge string as start data of a step, on top of what the base
 * start-data value keeps. The nested builder collects the string, and build passes the builder to
 * the private constructor, so the base class reads its part from the same builder. A missing
 * challenge fails there.
 */
package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;

/**
 * Start data of a lockscreen authentication step: the challenge that the lockscreen key signs.
 * Instances come only from the builder, which rejects missing values.
 */
public final class LockscreenChallenge extends StartDataValue {

    private final String lockscreenChallenge;

    private LockscreenChallenge(Builder builder) {
        super(builder);
        // checkNotNull throws a NullPointerException naming the field, so build() fails when
        // lockscreenChallenge(...) was never called or was given null.
        this.lockscreenChallenge = Preconditions.checkNotNull(builder.lockscreenChallenge, "lockscreenChallenge");
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getLockscreenChallenge() {
        return lockscreenChallenge;
    }

    @Override
    protected Object[] values() {
        // Hands the base class only the field this subclass adds; the base builder's values are
        // not repeated here.
        return new Object[] {lockscreenChallenge};
    }

    public static final class Builder extends StartDataValue.Builder<LockscreenChallenge, Builder> {
        private String lockscreenChallenge;

        private Builder() {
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
