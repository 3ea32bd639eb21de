package com.albedor.tpmw.core.signing;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.errors.CoreException;

import java.security.PublicKey;
import java.security.Signature;

/**
 * Manages signing keys.
 */
public interface SigningKeyManager extends Clearable {

    /**
     * Builds the Signature object used for signing with the key.
     *
     * @return The signature as Signature object.
     * @throws CoreException Failure when touching the keystore. No operation can succeed when this
     *                       fails, hence clients must either deal with it themselves or simply
     *                       bubble this up.
     */
    Signature createSignature() throws CoreException;

    /**
     * Builds the JWS using the specified header and payload. The JWS is signed using the provided signature.
     *
     * @param signature The signature used to sign the JWS.
     * @param header The header of the JWS.
     * @param payload The payload of the JWS.
     * @throws CoreException Failure when touching the keystore. No operation can succeed when this
     *                       fails, hence clients must either deal with it themselves or simply
     *                       bubble this up.
     */
    String sign(
            Signature signature, Header header, SigningParams payload) throws CoreException;

    /**
     * Returns the public part of the signing key, if it exists.
     *
     * @return The public key.
     * @throws CoreException Failure when touching the keystore. No operation can succeed when this
     *                       fails, hence clients must either deal with it themselves or simply
     *                       bubble this up.
     */
    Optional<PublicKey> findPublicKey() throws CoreException;

    /**
     * Returns the public part of the signing key.
     *
     * @return The public key.
     * @throws CoreException Failure when touching the keystore. No operation can succeed when this
     *                       fails, hence clients must either deal with it themselves or simply
     *                       bubble this up.
     */
    PublicKey getPublicKey() throws CoreException;

    /**
     * Checks if the key is accessible without user authentication. In some edge-cases (e.g. at some
     * point in the past the user had configured screen-lock and enrolled biometrics, but since
     * then, has disabled the screen-lock) a previously generated key might be invalidated.
     *
     * @return <code>false</code> if the key exists but has be invalidated, <code>true</code>
     * otherwise.
     */
    boolean isKeyAvailable();

    /**
     * Builds the JWS but does not sign it. The user-facing signing input part that consists of
     * "&lt;header&gt;.&lt;payload&gt;" as a 'base64-url' encoded human-readable string is returned.
     *
     * @param header The header of the JWS.
     * @param payload The payload of the JWS.
     * @throws CoreException Failure when touching the keystore. No operation can succeed when this
     *                       fails, hence clients must either deal with it themselves or simply
     *                       bubble this up.
     */
    String buildSigningInput(Header header, SigningParams payload) throws CoreException;

    /**
     * Configuration of the signing keys.
     */
    abstract class KeyConfiguration {

        /**
         * For building {@link KeyConfiguration}.
         *
         * @see #isUserAuthenticationRequired
         * @see #getUserAuthenticationValidityDurationSeconds
         */
        public static KeyConfigurationBuilder builder() {
            // The alias key and both boolean flags must be set before build. The validity duration
            // may be left out and then stays absent.
            return new KeyConfigurationValue.KeyConfigurationValueBuilder();
        }

        /**
         * Creates configuration that does not require user authentication when using keys.
         */
        public static KeyConfiguration withoutUserAuth(String aliasKey) {
            // Keys need no authentication, are not invalidated by biometric enrollment and have no
            // validity duration.
            return builder()
                    .setAliasKey(aliasKey)
                    .setUserAuthenticationRequired(false)
                    .setInvalidatedByBiometricEnrollment(false)
                    .setUserAuthenticationValidityDurationSeconds(Optional.absent())
                    .build();
        }

        /**
         * Creates configuration that requires user authentication on each usage of the keys.
         *
         * @see KeyConfigurationBuilder#setInvalidatedByBiometricEnrollment
         */
        public static KeyConfiguration withUserAuth(String aliasKey, boolean invalidateByBioEnrollment) {
            // No validity duration is set, so every use of the key asks for authentication.
            // Invalidation follows the given flag.
            return builder()
                    .setAliasKey(aliasKey)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(invalidateByBioEnrollment)
                    .setUserAuthenticationValidityDurationSeconds(Optional.absent())
                    .build();
        }

        /**
         * Creates configuration that requires user authentication when using keys, but only
         * requests authentication again after the given duration has passed.
         *
         * @see KeyConfigurationBuilder#setUserAuthenticationValidityDurationSeconds
         */
        public static KeyConfiguration withUserAuthValidity(String aliasKey, int authDuration) {
            // authDuration is a primitive int, so fromNullable always yields a present Optional.
            // Zero and negative values are passed on unchecked.
            return builder()
                    .setAliasKey(aliasKey)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(false)
                    .setUserAuthenticationValidityDurationSeconds(Optional.fromNullable(authDuration))
                    .build();
        }

        /**
         * An identifier for the keys in the AndroidKeyStore.
         */
        public abstract String getAliasKey();

        /**
         * If this is <code>true</code> then the keystore keys are invalidated when the user enrolls
         * new biometrics or deletes all.
         *
         * @return Whether the keystore keys are automatically invalidated.
         */
        public abstract boolean isInvalidatedByBiometricEnrollment();

        /**
         * If this is <code>true</code> then user authentication is required for interactions with
         * keys in the android keystore.
         *
         * @return If user authentication is required for key interactions.
         */
        public abstract boolean isUserAuthenticationRequired();

        /**
         * If this is present then it specifies the duration of the session (in seconds) where a
         * biometrics request is considered consumed and the key usages after it do no longer ask
         * for biometrics. If this is an empty and the {@link #isUserAuthenticationRequired()} is
         * <code>true</code> then biometrics are required for every operation with the keys.
         */
        public abstract Optional<Integer> getUserAuthenticationValidityDurationSeconds();

        /**
         * For building {@link KeyConfiguration}.
         *
         * @see #isInvalidatedByBiometricEnrollment
         * @see #isUserAuthenticationRequired
         * @see #getUserAuthenticationValidityDurationSeconds
         */
        public abstract static class KeyConfigurationBuilder {

            /**
             * A null value throws NullPointerException. The value names the keys in the
             * AndroidKeyStore.
             */
            public abstract KeyConfigurationBuilder setAliasKey(String aliasKey);

            /**
             * Takes effect only on API 24 and later, because KeyStoreManager skips it on older
             * devices.
             */
            public abstract KeyConfigurationBuilder setInvalidatedByBiometricEnrollment(
                    boolean newValue);

            /**
             * Required even when false; build fails if this was never called.
             */
            public abstract KeyConfigurationBuilder setUserAuthenticationRequired(boolean newValue);

            /**
             * Must not be null; pass Optional.absent() to leave the duration unset.
             */
            public abstract KeyConfigurationBuilder setUserAuthenticationValidityDurationSeconds(
                    Optional<Integer> newValue);

            /**
             * Throws IllegalStateException listing every missing required property.
             */
            public abstract KeyConfiguration build();
        }
    }
}
