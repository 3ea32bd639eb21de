/*
 * Immutable ThreeDsAuthUiConfig holding eight values, created only by its nested builder, since
 * the constructor is private. Each builder setter for a reference value rejects null, and build
 * collects the names of every value still unset and throws one IllegalStateException listing them
 * all. As a result, every field of a built config is non-null. equals, hashCode and toString cover
 * all eight fields in the same order, and equals accepts any ThreeDsAuthUiConfig by reading it
 * through its getters.
 */
package com.albedor.tpmw.threeds.auth.ui;

import com.albedor.tpmw.core.app.presentation.pin.config.PinEntryBottomSheetConfig;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.threeds.auth.sdk.AuthSdk;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi.ThreeDsAuthUiConfig;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.config.AuthConfig;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.config.CardRegistrationConfig;
import com.albedor.tpmw.threeds.auth.ui.feature.settings.config.SettingsConfig;

import java.util.Objects;

/**
 * Contains the config values for the three-DS auth UI. If any values are missing when created an {@link IllegalStateException} will be
 * thrown.
 */
final class ThreeDsAuthUiConfigValue extends ThreeDsAuthUiConfig {

    private final ApplicationComponent tpmwCoreDependency;
    private final AuthSdk threeDsAuthSdk;
    private final AuthConfig authConfig;
    private final SettingsConfig settingsConfig;
    private final CardRegistrationConfig cardRegistrationConfig;
    private final PinEntryBottomSheetConfig pinEntryBottomSheetConfig;
    private final boolean offlineQrCodeSupported;
    private final ThreeDsAuthErrorHandling errorHandling;

    /**
     * Stores the arguments as given; the builder's checks are what guarantee that none is null.
     */
    private ThreeDsAuthUiConfigValue(ApplicationComponent tpmwCoreDependency, AuthSdk threeDsAuthSdk, AuthConfig authConfig,
        SettingsConfig settingsConfig, CardRegistrationConfig cardRegistrationConfig,
        PinEntryBottomSheetConfig pinEntryBottomSheetConfig, boolean offlineQrCodeSupported,
        ThreeDsAuthErrorHandling errorHandling) {
        this.tpmwCoreDependency = tpmwCoreDependency;
        this.threeDsAuthSdk = threeDsAuthSdk;
        this.authConfig = authConfig;
        this.settingsConfig = settingsConfig;
        this.cardRegistrationConfig = cardRegistrationConfig;
        this.pinEntryBottomSheetConfig = pinEntryBottomSheetConfig;
        this.offlineQrCodeSupported = offlineQrCodeSupported;
        this.errorHandling = errorHandling;
    }

    @Override
    ApplicationComponent getTpmwCoreDependency() {
        return tpmwCoreDependency;
    }

    @Override
    AuthSdk getThreeDsAuthSdk() {
        return threeDsAuthSdk;
    }

    @Override
    public AuthConfig getAuthConfig() {
        return authConfig;
    }

    @Override
    public SettingsConfig getSettingsConfig() {
        return settingsConfig;
    }

    @Override
    public CardRegistrationConfig getCardRegistrationConfig() {
        return cardRegistrationConfig;
    }

    @Override
    public PinEntryBottomSheetConfig getPinEntryBottomSheetConfig() {
        return pinEntryBottomSheetConfig;
    }

    @Override
    public boolean isOfflineQrCodeSupported() {
        return offlineQrCodeSupported;
    }

    @Override
    public ThreeDsAuthErrorHandling getErrorHandling() {
        return errorHandling;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ThreeDsAuthUiConfig) {
            ThreeDsAuthUiConfig that = (ThreeDsAuthUiConfig) o;
            // Fields are dereferenced without null checks, which relies on the builder guarantee.
            // The other side is read through its getters, including the two package-private ones,
            // so any ThreeDsAuthUiConfig with equal values compares equal.
            return tpmwCoreDependency.equals(that.getTpmwCoreDependency())
                && threeDsAuthSdk.equals(that.getThreeDsAuthSdk())
                && authConfig.equals(that.getAuthConfig())
                && settingsConfig.equals(that.getSettingsConfig())
                && cardRegistrationConfig.equals(that.getCardRegistrationConfig())
                && pinEntryBottomSheetConfig.equals(that.getPinEntryBottomSheetConfig())
                && offlineQrCodeSupported == that.isOfflineQrCodeSupported()
                && errorHandling.equals(that.getErrorHandling());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order. It starts with the first hash XOR 1000003, then
        // for each following field multiplies by 1000003 and XORs in that field's hash. The
        // boolean contributes 1231 for true and 1237 for false, the same values as
        // Boolean.hashCode. For example, a first hash of 0 gives 1000003 after the seed step,
        // which is multiplied by 1000003 before the SDK's hash is mixed in. Overflow wraps around
        // as Java int arithmetic does.
        return (((((((tpmwCoreDependency.hashCode() ^ 1000003) * 1000003 ^ threeDsAuthSdk.hashCode()) * 1000003
            ^ authConfig.hashCode()) * 1000003 ^ settingsConfig.hashCode()) * 1000003 ^ cardRegistrationConfig.hashCode())
            * 1000003 ^ pinEntryBottomSheetConfig.hashCode()) * 1000003 ^ (offlineQrCodeSupported ? 1231 : 1237))
            * 1000003 ^ errorHandling.hashCode();
    }

    @Override
    public String toString() {
        // The boolean is labelled isOfflineQrCodeSupported, matching the getter rather than the
        // field name.
        return "Config{tpmwCoreDependency=" + tpmwCoreDependency + ", threeDsAuthSdk=" + threeDsAuthSdk + ", authConfig="
            + authConfig + ", settingsConfig=" + settingsConfig + ", cardRegistrationConfig=" + cardRegistrationConfig
            + ", pinEntryBottomSheetConfig=" + pinEntryBottomSheetConfig + ", isOfflineQrCodeSupported="
            + offlineQrCodeSupported + ", errorHandling=" + errorHandling + "}";
    }

    // Static ThreeDsAuthUiConfigBuilder for ThreeDsAuthUiConfigValue
    static final class ThreeDsAuthUiConfigValueBuilder extends ThreeDsAuthUiConfigBuilder {

        private ApplicationComponent tpmwCoreDependency;
        private AuthSdk threeDsAuthSdk;
        private AuthConfig authConfig;
        private SettingsConfig settingsConfig;
        private CardRegistrationConfig cardRegistrationConfig;
        private PinEntryBottomSheetConfig pinEntryBottomSheetConfig;
        /**
         * A Boolean rather than a boolean, so that null marks the flag as never set; build checks
         * it like the other values.
         */
        private Boolean offlineQrCodeSupported;
        private ThreeDsAuthErrorHandling errorHandling;

        @Override
        public ThreeDsAuthUiConfigBuilder coreDependency(ApplicationComponent tpmwCoreDependency) {
            Objects.requireNonNull(tpmwCoreDependency, "Null tpmwCoreDependency");
            this.tpmwCoreDependency = tpmwCoreDependency;
            return this;
        }

        @Override
        public ThreeDsAuthUiConfigBuilder authSdk(AuthSdk threeDsAuthSdk) {
            Objects.requireNonNull(threeDsAuthSdk, "Null threeDsAuthSdk");
            this.threeDsAuthSdk = threeDsAuthSdk;
            return this;
        }

        @Override
        public ThreeDsAuthUiConfigBuilder authConfig(AuthConfig authConfig) {
            Objects.requireNonNull(authConfig, "Null authConfig");
            this.authConfig = authConfig;
            return this;
        }

        @Override
        public ThreeDsAuthUiConfigBuilder settingsConfig(SettingsConfig settingsConfig) {
            Objects.requireNonNull(settingsConfig, "Null settingsConfig");
            this.settingsConfig = settingsConfig;
            return this;
        }

        @Override
        public ThreeDsAuthUiConfigBuilder cardRegistrationConfig(CardRegistrationConfig cardRegistrationConfig) {
            Objects.requireNonNull(cardRegistrationConfig, "Null cardRegistrationConfig");
            this.cardRegistrationConfig = cardRegistrationConfig;
            return this;
        }

        /**
         * Not part of the abstract builder, so it can only be called on a reference of the
         * concrete type, as defaultBuilder does.
         */
        public ThreeDsAuthUiConfigBuilder setPinEntryBottomSheetConfig(PinEntryBottomSheetConfig pinEntryBottomSheetConfig) {
            Objects.requireNonNull(pinEntryBottomSheetConfig, "Null pinEntryBottomSheetConfig");
            this.pinEntryBottomSheetConfig = pinEntryBottomSheetConfig;
            return this;
        }

        @Override
        public ThreeDsAuthUiConfigBuilder setOfflineQrCodeSupported(boolean isSupported) {
            // The only setter without a null check, since the primitive argument cannot be null.
            // Any call, whether true or false, marks the flag as set.
            offlineQrCodeSupported = isSupported;
            return this;
        }

        @Override
        public ThreeDsAuthUiConfigBuilder setErrorHandling(ThreeDsAuthErrorHandling errorHandling) {
            Objects.requireNonNull(errorHandling, "Null errorHandling");
            this.errorHandling = errorHandling;
            return this;
        }

        @Override
        public ThreeDsAuthUiConfig build() {
            // Each unset value appends a space and its name, so the message lists every gap at
            // once. With only authConfig and errorHandling unset, it reads "Missing required
            // properties: authConfig errorHandling".
            String missing = "";
            if (tpmwCoreDependency == null) {
                missing = missing + " tpmwCoreDependency";
            }
            if (threeDsAuthSdk == null) {
                missing = missing + " threeDsAuthSdk";
            }
            if (authConfig == null) {
                missing = missing + " authConfig";
            }
            if (settingsConfig == null) {
                missing = missing + " settingsConfig";
            }
            if (cardRegistrationConfig == null) {
                missing = missing + " cardRegistrationConfig";
            }
            if (pinEntryBottomSheetConfig == null) {
                missing = missing + " pinEntryBottomSheetConfig";
            }
            if (offlineQrCodeSupported == null) {
                missing = missing + " isOfflineQrCodeSupported";
            }
            if (errorHandling == null) {
                missing = missing + " errorHandling";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // offlineQrCodeSupported is unboxed here. The check above has already thrown if it was
            // null, so unboxing never meets a null.
            return new ThreeDsAuthUiConfigValue(tpmwCoreDependency, threeDsAuthSdk, authConfig, settingsConfig,
                cardRegistrationConfig, pinEntryBottomSheetConfig, offlineQrCodeSupported, errorHandling);
        }
    }
}
