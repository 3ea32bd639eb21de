/*
 * Immutable configuration for a signing key in the Android keystore: its alias, whether user
 * authentication is required, an optional authentication validity window in seconds, and whether
 * biometric enrollment invalidates it. Instances come from KeyConfigurationValueBuilder, where the
 * alias and both flags must be set explicitly while the validity window defaults to absent.
 * KeyStoreManager reads these values when it builds the key generation spec.
 */
package com.albedor.tpmw.core.signing;

import com.google.common.base.Optional;

import java.util.Objects;

final class KeyConfigurationValue extends SigningKeyManager.KeyConfiguration {

    private final String aliasKey;

    private final boolean userAuthenticationRequired;

    /**
     * Absent means no validity window; never null, because the builder starts it as absent and its
     * setter rejects null.
     */
    private final Optional<Integer> userAuthenticationValidityDurationSeconds;

    private final boolean invalidatedByBiometricEnrollment;

    private KeyConfigurationValue(String aliasKey, boolean userAuthenticationRequired,
            Optional<Integer> userAuthenticationValidityDurationSeconds, boolean invalidatedByBiometricEnrollment) {
        this.aliasKey = aliasKey;
        this.userAuthenticationRequired = userAuthenticationRequired;
        this.userAuthenticationValidityDurationSeconds = userAuthenticationValidityDurationSeconds;
        this.invalidatedByBiometricEnrollment = invalidatedByBiometricEnrollment;
    }

    @Override
    public String getAliasKey() {
        return aliasKey;
    }

    @Override
    public boolean isInvalidatedByBiometricEnrollment() {
        return invalidatedByBiometricEnrollment;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any KeyConfiguration implementation by comparing all four properties through
        // their getters.
        if (o instanceof SigningKeyManager.KeyConfiguration) {
            SigningKeyManager.KeyConfiguration that = (SigningKeyManager.KeyConfiguration) o;
            return aliasKey.equals(that.getAliasKey())
                    && userAuthenticationRequired == that.isUserAuthenticationRequired()
                    && userAuthenticationValidityDurationSeconds.equals(
                            that.getUserAuthenticationValidityDurationSeconds())
                    && invalidatedByBiometricEnrollment == that.isInvalidatedByBiometricEnrollment();
        }
        return false;
    }

    @Override
    public boolean isUserAuthenticationRequired() {
        return userAuthenticationRequired;
    }

    @Override
    public Optional<Integer> getUserAuthenticationValidityDurationSeconds() {
        return userAuthenticationValidityDurationSeconds;
    }

    @Override
    public int hashCode() {
        // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses,
        // and each step multiplies by 1000003 before xoring in the next field.
        return (((aliasKey.hashCode() ^ 1000003) * 1000003 ^ (userAuthenticationRequired ? 1231 : 1237)) * 1000003
                ^ userAuthenticationValidityDurationSeconds.hashCode()) * 1000003
                ^ (invalidatedByBiometricEnrollment ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "KeyConfiguration{aliasKey=" + aliasKey + ", userAuthenticationRequired=" + userAuthenticationRequired
                + ", userAuthenticationValidityDurationSeconds=" + userAuthenticationValidityDurationSeconds
                + ", invalidatedByBiometricEnrollment=" + invalidatedByBiometricEnrollment + "}";
    }

    static final class KeyConfigurationValueBuilder
            extends SigningKeyManager.KeyConfiguration.KeyConfigurationBuilder {

        private String aliasKey;

        /**
         * Boxed so that null can mean not set yet; the setters take primitives, so once a value is
         * set it cannot return to null.
         */
        private Boolean userAuthenticationRequired;

        private Boolean invalidatedByBiometricEnrollment;

        /**
         * Starts as absent, so a builder that never sets it yields a configuration without a
         * validity window rather than failing in build.
         */
        private Optional<Integer> userAuthenticationValidityDurationSeconds = Optional.absent();

        @Override
        public SigningKeyManager.KeyConfiguration.KeyConfigurationBuilder setAliasKey(String aliasKey) {
            Objects.requireNonNull(aliasKey, "Null aliasKey");
            this.aliasKey = aliasKey;
            return this;
        }

        @Override
        public SigningKeyManager.KeyConfiguration build() {
            // Example: a builder on which only setAliasKey was called throws with "Missing
            // required properties: userAuthenticationRequired invalidatedByBiometricEnrollment".
            String missing = "";
            if (aliasKey == null) {
                missing += " aliasKey";
            }
            if (userAuthenticationRequired == null) {
                missing += " userAuthenticationRequired";
            }
            if (invalidatedByBiometricEnrollment == null) {
                missing += " invalidatedByBiometricEnrollment";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The Boolean fields are unboxed here only after the null checks above have passed.
            return new KeyConfigurationValue(aliasKey, userAuthenticationRequired,
                    userAuthenticationValidityDurationSeconds, invalidatedByBiometricEnrollment);
        }

        @Override
        public SigningKeyManager.KeyConfiguration.KeyConfigurationBuilder setInvalidatedByBiometricEnrollment(
                boolean newValue) {
            invalidatedByBiometricEnrollment = newValue;
            return this;
        }

        @Override
        public SigningKeyManager.KeyConfiguration.KeyConfigurationBuilder setUserAuthenticationRequired(
                boolean newValue) {
            userAuthenticationRequired = newValue;
            return this;
        }

        @Override
        public SigningKeyManager.KeyConfiguration.KeyConfigurationBuilder setUserAuthenticationValidityDurationSeconds(
                Optional<Integer> newValue) {
            Objects.requireNonNull(newValue, "Null userAuthenticationValidityDurationSeconds");
            userAuthenticationValidityDurationSeconds = newValue;
            return this;
        }
    }
}
