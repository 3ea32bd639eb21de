/*
 * Immutable request that pairs an optional prompt message with a required Signature, and can only
 * be built through BiometricAuthRequestBuilderImpl. The builder starts with an absent message, its
 * setters reject null, and build fails unless a signature was set. As a result, every instance has
 * non-null fields, and equals and hashCode rely on that.
 */
package com.albedor.tpmw.threeds.auth.sdk.error.biometric.request;

import com.google.common.base.Optional;

import java.security.Signature;

final class BiometricAuthRequestImpl extends BiometricAuthRequest {
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Accepts any BiometricAuthRequest. java.security.Signature does not override equals, so
        // two requests are equal only when they hold the very same Signature object.
        return object instanceof BiometricAuthRequest
                && message.equals(((BiometricAuthRequest) object).getMessage())
                && signature.equals(((BiometricAuthRequest) object).getSignature());
    }

    /**
     * Does no null checks of its own; non-null fields are guaranteed only because the builder's
     * setters and build are the sole caller.
     */
    private BiometricAuthRequestImpl(Optional<String> message, Signature signature) {
        this.message = message;
        this.signature = signature;
    }

    /**
     * Optional additional message.
     */
    @Override
    public Optional<String> getMessage() {
        return message;
    }
    private final Optional<String> message;
    /**
     * Signature for the needed biometric authentication.
     */
    @Override
    public Signature getSignature() {
        return signature;
    }
    private final Signature signature;

    @Override
    public String toString() {
        return "ThreeDsBiometricAuthRequest{"
                + "message=" + message
                + ", signature=" + signature
                + "}";
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme as equals' field order: message first,
        // then signature.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= message.hashCode();
        h$ *= 1000003;
        h$ ^= signature.hashCode();
        return h$;
    }

    static final class BiometricAuthRequestBuilderImpl extends BiometricAuthRequestBuilder {
        /**
         * Defaults to absent, so callers can skip setMessage; signature has no default and must be
         * set.
         */
        private Optional<String> message = Optional.absent();
        private Signature signature;

        @Override
        public BiometricAuthRequestBuilder setMessage(Optional<String> message) {
            if (message == null) {
                throw new NullPointerException("Null message");
            } else {
                this.message = message;
                return this;
            }
        }

        @Override
        public BiometricAuthRequestBuilder setSignature(Signature signature) {
            if (signature == null) {
                throw new NullPointerException("Null signature");
            } else {
                this.signature = signature;
                return this;
            }
        }

        @Override
        public BiometricAuthRequest build() {
            // Gathers the names of unset required properties. Only the signature is required, so
            // an unset signature yields "Missing required properties: signature".
            String missing = "";
            if (signature == null) {
                missing = missing + " signature";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new BiometricAuthRequestImpl(message, signature);
            }
        }
    }
}
