package com.albedor.tpmw.issuingaccount.app;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;
import com.albedor.tpmw.issuingaccount.app.statement.config.StatementListConfig;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;
import com.albedor.tpmw.issuingaccount.config.StatementConfig;

/**
 * Provides access to the shared configuration and background executor of the module.
 */
public final class IssuingAccountApp {

    private final AppConfig config;
    private final CombinedExecutor executor;

    /**
     * Stays null until init is called. Every static accessor goes through getInstance and fails
     * before that.
     */
    private static IssuingAccountApp instance;

    private IssuingAccountApp(AppConfig config, CombinedExecutor executor) {
        this.config = config;
        this.executor = executor;
    }

    public static AppConfig getConfig() {
        return getInstance().config;
    }

    private static IssuingAccountApp getInstance() {
        // Throws NullPointerException with this message when init has not run yet.
        Preconditions.checkNotNull(instance, "TpmwIssuingAccountApp.init(Config) was not called.");
        return instance;
    }

    public static CombinedExecutor getExecutor() {
        return getInstance().executor;
    }

    /**
     * Initializes the module with the given configuration.
     */
    public static void init(AppConfig config) {
        // Each call creates a new executor and replaces the previous instance. Callers that kept
        // the old executor or config keep using the old ones.
        CombinedExecutor executor = BackgroundExecutor.create(4);
        // The config is stored as given. The convenience getters below read from it directly.
        instance = new IssuingAccountApp(config, executor);
    }

    /**
     * Convenient access to the issuing account dependency.
     *
     * @return the issuing account dependency.
     */
    public static CoreConfig getIssuingAccountDependency() {
        // Reads through getConfig, so this fails the same way before init.
        return getConfig().getTpmwIssuingAccountDependency();
    }

    /**
     * Convenient access to the statement dependency.
     *
     * @return the statement dependency.
     */
    public static StatementConfig getStatementDependency() {
        return getConfig().getTpmwStatementDependency();
    }

    /**
     * Configuration of the module.
     */
    public abstract static class AppConfig {

        /**
         * Creates a default {@link AppConfig.AppConfigBuilder}.
         */
        public static AppConfig.AppConfigBuilder newBuilder() {
            // build() on the returned builder throws IllegalStateException unless all four setters
            // were called.
            return new AppConfigValue.AppConfigValueBuilder();
        }

        public abstract StatementDetailsIntentFactory getStatementDetailsIntentFactory();

        /**
         * @return The current configuration for the statement list view.
         */
        public abstract StatementListConfig getStatementListConfig();

        public abstract CoreConfig getTpmwIssuingAccountDependency();

        public abstract StatementConfig getTpmwStatementDependency();

        /**
         * Creates the {@link Intent} to open the statement details.
         */
        public interface StatementDetailsIntentFactory {

            Intent createIntent(Context context, TextValue statementId);
        }

        /**
         * Fluent API for building a {@link AppConfig}.
         */
        public abstract static class AppConfigBuilder {

            public abstract AppConfig build();

            public abstract AppConfigBuilder setStatementDetailsIntentFactory(StatementDetailsIntentFactory value);

            public abstract AppConfigBuilder setStatementListConfig(StatementListConfig value);

            public abstract AppConfigBuilder setCoreConfig(CoreConfig value);

            public abstract AppConfigBuilder setStatementConfig(StatementConfig value);
        }

    }
}
