/*
 * Process-wide entry point for the card module. init(Config) stores the config and a new
 * background executor in a static instance. Every static getter goes through getInstance(), which
 * throws a NullPointerException if init has not run yet. Config is the abstract settings type, and
 * its builder() returns a ConfigValue.Builder already holding default error handling.
 */
package com.albedor.tpmw.card.app;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.card.app.feature.error.CardErrorHandlingConfig;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;

@SuppressWarnings("WeakerAccess")
public final class TpmwCardApp {

    private static TpmwCardApp instance;

    /**
     * Parameters
     */
    private final Config config2;

    /**
     * Dependencies
     */
    private final CombinedExecutor coreComponent;

    public static Config getConfig() {
        return getInstance().config2;
    }

    private static TpmwCardApp getInstance() {
        // Preconditions.checkNotNull throws NullPointerException with this message when init was
        // skipped.
        Preconditions.checkNotNull(instance, "TpmwCardApp.init(Config) was not called.");
        return instance;
    }

    public static CombinedExecutor getCoreComponent() {
        return getInstance().coreComponent;
    }

    public static void init(Config config) {
        // Each call to init creates a new executor (argument 4) and replaces any earlier instance.
        CombinedExecutor coreComponent = BackgroundExecutor.create(4);

        instance = new TpmwCardApp(config, coreComponent);

        // This runs after instance is assigned, so the getters already work by the time the
        // error-handling settings are passed on.
        CardErrorHandlingConfig.report(config.errorHandling());
    }

    private TpmwCardApp(Config config, CombinedExecutor coreComponent) {
        this.config2 = config;
        this.coreComponent = coreComponent;
    }

    public static CardRemoteApi getTpmwCardDependency() {
        return getConfig().tpmwCardDependency();
    }

    public abstract static class Config {

        /**
         * Because error handling is preset here, only setCardDependency is still needed. Without
         * it, build() throws IllegalStateException.
         */
        public static Config.Builder builder() {
            return new ConfigValue.Builder()
                    .setErrorHandlingConfig(CardErrorHandlingConfig.createDefault());
        }

        public abstract Optional<?> blockCard();

        public abstract CardErrorHandlingConfig errorHandling();

        /**
         * This accessor is package-private. Code outside the package reads the value through
         * TpmwCardApp.getTpmwCardDependency().
         */
        abstract CardRemoteApi tpmwCardDependency();

        public abstract Optional<?> unblockCard();

        public abstract static class Builder {
            public abstract Config.Builder setErrorHandlingConfig(CardErrorHandlingConfig errorHandling);

            public abstract Config.Builder setCardDependency(CardRemoteApi cardDependency);

            public abstract Config build();
        }
    }
}
