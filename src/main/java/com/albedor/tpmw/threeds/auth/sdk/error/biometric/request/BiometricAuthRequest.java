package com.albedor.tpmw.threeds.auth.sdk.error.biometric.request;

import com.google.common.base.Optional;

import java.security.Signature;

/**
 * Holds the information regarding to biometric authentication.
 */
public abstract class BiometricAuthRequest {

    /**
     * Setters reject null. build() throws IllegalStateException when no signature was set.
     */
    public abstract static class BiometricAuthRequestBuilder {
        /**
         * Optional additional message.
         */
        public abstract BiometricAuthRequestBuilder setMessage(Optional<String> message);

        /**
         * Signature for the needed biometric authentication.
         */
        public abstract BiometricAuthRequestBuilder setSignature(Signature signature);

        public abstract BiometricAuthRequest build();
    }

    /**
     * Creates an {@link BiometricAuthRequestBuilder} instance.
     */
    public static BiometricAuthRequestBuilder builder() {
        // Returns a fresh builder on each call, so builders are never shared between requests.
        return new BiometricAuthRequestImpl.BiometricAuthRequestBuilderImpl();
    }

    /**
     * Optional additional message.
     */
    public abstract Optional<String> getMessage();

    /**
     * Signature for the needed biometric authentication.
     */
    public abstract Signature getSignature();

}
