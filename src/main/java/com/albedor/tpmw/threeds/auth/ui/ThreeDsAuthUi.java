/*
 * Holds a process-wide ThreeDsAuthUi created by init from a ThreeDsAuthUiConfig, which the rest of
 * the UI reads back through the static getters. init stores the config, installs AuthStartObserver
 * with the application, the SDK's auth listener, the app state tracker and the auth config, and
 * then hands the error handling to ThreeDsAuthErrorHandling.report. getConfig and
 * getThreeDsAuthSdk must only be called after init; otherwise getInstance throws.
 */
package com.albedor.tpmw.threeds.auth.ui;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.dialog.PinEntryDialog;
import com.albedor.tpmw.core.app.presentation.pin.config.PinEntryBottomSheetConfig;
import com.albedor.tpmw.core.app.presentation.pin.config.TextLengthConstraints;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.threeds.auth.sdk.AuthSdk;
import com.albedor.tpmw.threeds.auth.ui.autostart.AuthStartObserver;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.config.AuthConfig;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.config.CardRegistrationConfig;
import com.albedor.tpmw.threeds.auth.ui.feature.settings.config.SettingsConfig;

/**
 * Starting point to initialize the three-DS auth UI and to access its configuration and the three-DS auth SDK.
 */
public final class ThreeDsAuthUi {
    /**
     * Defaults for the PIN sheet built in defaultBuilder: numeric input with no length bounds.
     */
    private static final PinEntryDialog.InputMode pinInputType = PinEntryDialog.InputMode.NUMERIC;
    private static final TextLengthConstraints pinLengthConstraints = TextLengthConstraints.unbounded();

    /**
     * Set by init and replaced on every later call; it is null until the first init.
     */
    private static ThreeDsAuthUi instance;

    private final ThreeDsAuthUiConfig config;

    private ThreeDsAuthUi(ThreeDsAuthUiConfig config) {
        this.config = config;
    }

    /**
     * Contains the config values for the three-DS auth UI. If any values are missing when created an {@link IllegalStateException} will be
     * thrown.
     */
    public abstract static class ThreeDsAuthUiConfig {

        public abstract AuthConfig getAuthConfig();

        public abstract SettingsConfig getSettingsConfig();

        public abstract CardRegistrationConfig getCardRegistrationConfig();

        public abstract PinEntryBottomSheetConfig getPinEntryBottomSheetConfig();

        public abstract boolean isOfflineQrCodeSupported();

        public abstract ThreeDsAuthErrorHandling getErrorHandling();

        /**
         * Creates a builder pre-filled with a numeric PIN entry config, offline QR code support and the default error handling.
         *
         * @return the builder containing default values.
         */
        public static ThreeDsAuthUiConfigBuilder defaultBuilder() {
            final PinEntryBottomSheetConfig pinEntryBottomSheetConfig = PinEntryBottomSheetConfig.builder()
                .setInputType(pinInputType)
                .setTextLengthConstraints(pinLengthConstraints)
                .setDisplayKeyboardOnShow(true)
                .build();

            // The PIN config is set first because setPinEntryBottomSheetConfig exists only on the
            // concrete builder, and the later calls return the abstract type. coreDependency,
            // authSdk, authConfig, settingsConfig and cardRegistrationConfig are left unset; they
            // must be supplied before build, or build throws IllegalStateException.
            return new ThreeDsAuthUiConfigValue.ThreeDsAuthUiConfigValueBuilder()
                .setPinEntryBottomSheetConfig(pinEntryBottomSheetConfig)
                .setOfflineQrCodeSupported(true)
                .setErrorHandling(ThreeDsAuthErrorHandling.createDefault());
        }

        public abstract static class ThreeDsAuthUiConfigBuilder {

            public abstract ThreeDsAuthUiConfigBuilder authConfig(AuthConfig authFragmentConfig);

            public abstract ThreeDsAuthUiConfigBuilder settingsConfig(SettingsConfig settingsFragmentConfig);

            public abstract ThreeDsAuthUiConfigBuilder cardRegistrationConfig(CardRegistrationConfig cardRegistrationConfig);

            public abstract ThreeDsAuthUiConfigBuilder setOfflineQrCodeSupported(boolean isOfflineQrCodeSupported);

            public abstract ThreeDsAuthUiConfigBuilder setErrorHandling(ThreeDsAuthErrorHandling errorHandling);

            public abstract ThreeDsAuthUiConfig build();

            public abstract ThreeDsAuthUiConfigBuilder coreDependency(ApplicationComponent tpmwCoreDependency);

            public abstract ThreeDsAuthUiConfigBuilder authSdk(AuthSdk threeDsAuthSdk);
        }

        /**
         * Package-private, so only this package reads the core dependency and the SDK from a
         * config. Outside callers reach the SDK through ThreeDsAuthUi.getThreeDsAuthSdk.
         */
        abstract ApplicationComponent getTpmwCoreDependency();

        abstract AuthSdk getThreeDsAuthSdk();
    }

    /**
     * Initialize the three-DS auth UI.
     *
     * Installs the auth start observer and registers the configured error handling.
     *
     * @param config
     *     three-DS auth UI configuration.
     */
    public static void init(ThreeDsAuthUiConfig config) {
        // Assigned before the observer is installed, so the instance stays set even if a later
        // step throws.
        instance = new ThreeDsAuthUi(config);

        final ApplicationComponent appComponent = config.getTpmwCoreDependency();
        AuthStartObserver.install(appComponent.getApplication(), config.getThreeDsAuthSdk()
            .getAuthListener(), appComponent.getAppStateTracker(), config.getAuthConfig());

        ThreeDsAuthErrorHandling.report(config.getErrorHandling());
    }

    public static ThreeDsAuthUiConfig getConfig() {
        return getInstance().config;
    }

    private static ThreeDsAuthUi getInstance() {
        // Guava's checkNotNull throws a NullPointerException carrying this message when init has
        // not run.
        Preconditions.checkNotNull(instance, "ThreeDsAuthUi.init(Config) was not called.");
        return instance;
    }

    public static AuthSdk getThreeDsAuthSdk() {
        return getConfig().getThreeDsAuthSdk();
    }
}
