/*
 * Holds the push id and verification code of a push step as start data, on top of what the base
 * start-data value keeps. The builder collects both strings, and build hands itself to the private
 * constructor, which lets the base class read its part. A null push id or code is rejected there
 * with a NullPointerException.
 */
package com.albedor.tpmw.authentication.push;

import com.albedor.tpmw.authentication.flow.StartDataValue;
import com.google.common.base.Preconditions;

/**
 * Start data of a push authentication step: the push id and the code shown to compare.
 * Instances come only from the builder, which rejects missing values.
 */
public final class PushChallenge extends StartDataValue {

    private final String pushId;
    private final String verificationCode;

    private PushChallenge(Builder builder) {
        super(builder);
        // Both added fields are checked here, so a builder missing either one fails in build() and
        // never yields an instance.
        this.pushId = Preconditions.checkNotNull(builder.pushId, "pushId");
        this.verificationCode = Preconditions.checkNotNull(builder.verificationCode, "verificationCode");
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    protected Object[] values() {
        // Push id first, then verification code: both fields this subclass adds are handed to the
        // base class.
        return new Object[] {pushId, verificationCode};
    }

    public static final class Builder extends StartDataValue.Builder<PushChallenge, Builder> {
        private String pushId;
        private String verificationCode;

        private Builder() {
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
