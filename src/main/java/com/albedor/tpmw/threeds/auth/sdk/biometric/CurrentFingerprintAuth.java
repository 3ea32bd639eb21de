package com.albedor.tpmw.threeds.auth.sdk.biometric;

import app.auth.sdk.callback.AuthCallback;

import com.google.common.base.Optional;

import java.security.Signature;
import java.util.Objects;

/**
 * Value type behind FingerprintAuth with final fields: the builder checks the required fields, and
 * the instance then only exposes them, with equality and hashing over all three.
 */
final class CurrentFingerprintAuth extends FingerprintAuth {

    private final Optional<String> message;
    private final Signature signature;
    private final AuthCallback callback;

    private CurrentFingerprintAuth(Optional<String> message, Signature signature, AuthCallback callback) {
        this.message = message;
        this.signature = signature;
        this.callback = callback;
    }

    @Override
    public AuthCallback getCallback() {
        return callback;
    }

    @Override
    public Optional<String> getMessage() {
        return message;
    }

    @Override
    public Signature getSignature() {
        return signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any FingerprintAuth subclass and compares through its getters; message,
        // signature and callback must all be equal.
        if (o instanceof FingerprintAuth) {
            FingerprintAuth that = (FingerprintAuth) o;
            return message.equals(that.getMessage())
                    && signature.equals(that.getSignature())
                    && callback.equals(that.getCallback());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes in order, multiplying and XOR-ing with the same constant at
        // each step, so objects equal by equals give equal hashes.
        return ((message.hashCode() ^ 1000003) * 1000003 ^ signature.hashCode()) * 1000003 ^ callback.hashCode();
    }

    @Override
    public String toString() {
        return "CurrentFingerprintAuth{message=" + message + ", signature=" + signature + ", callback=" + callback + "}";
    }

    static final class CurrentFingerprintAuthBuilder extends FingerprintAuthBuilder {
        private Signature signature;
        private AuthCallback callback;
        private Optional<String> message;

        /**
         * The message is optional, so it starts absent; build then only needs signature and
         * callback.
         */
        CurrentFingerprintAuthBuilder() {
            setMessage(Optional.<String>absent());
        }

        @Override
        FingerprintAuth build() {
            // Collects every missing required field before failing. For example, with neither set
            // the message is "Missing required properties: signature callback". The message can't
            // be missing, as the constructor sets it and setMessage rejects null.
            String missing = "";
            if (signature == null) {
                missing += " signature";
            }
            if (callback == null) {
                missing += " callback";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CurrentFingerprintAuth(message, signature, callback);
        }

        @Override
        FingerprintAuthBuilder setCallback(AuthCallback callback) {
            // Null is rejected at once with NullPointerException, so build only has to check for
            // fields that were never set.
            Objects.requireNonNull(callback, "Null callback");
            this.callback = callback;
            return this;
        }

        @Override
        FingerprintAuthBuilder setMessage(Optional<String> optional) {
            Objects.requireNonNull(optional, "Null message");
            this.message = optional;
            return this;
        }

        @Override
        FingerprintAuthBuilder setSignature(Signature signature) {
            Objects.requireNonNull(signature, "Null signature");
            this.signature = signature;
            return this;
        }
    }
}
