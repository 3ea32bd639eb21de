/*
 * Defines the read-only view of a pending fingerprint auth and hands out its builder; create
 * returns a fresh CurrentFingerprintAuthBuilder, whose build requires signature and callback.
 */
package com.albedor.tpmw.threeds.auth.sdk.biometric;

import app.auth.sdk.callback.AuthCallback;

import com.google.common.base.Optional;

import java.security.Signature;

/** Wrapper around the current fingerprint authentication related data. */
public abstract class FingerprintAuth {
    public abstract Optional<String> getMessage();
    public abstract AuthCallback getCallback();
    public abstract Signature getSignature();

    public static FingerprintAuthBuilder create() {
        return new CurrentFingerprintAuth.CurrentFingerprintAuthBuilder();
    }

    /**
     * Package-private, so auth objects can only be built inside this package; each setter returns
     * the builder for chaining.
     */
    abstract static class FingerprintAuthBuilder {
        abstract FingerprintAuthBuilder setMessage(Optional<String> optional);
        abstract FingerprintAuthBuilder setCallback(AuthCallback callback);
        abstract FingerprintAuthBuilder setSignature(Signature signature);
        abstract FingerprintAuth build();
    }
}
