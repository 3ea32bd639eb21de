/*
 * Holds the four parts of the module configuration in final fields, and creates them through a
 * mutable nested builder. The builder's setters reject null at once. build checks that all four
 * parts were set before it calls the private constructor, so every instance carries four non-null
 * values. equals, hashCode and toString depend on that, because none of them guards against a null
 * field. equals compares through the getters of IssuingAccountApp.AppConfig, so it matches any
 * AppConfig subclass whose four parts are equal.
 */
package com.albedor.tpmw.issuingaccount.app;

import com.albedor.tpmw.issuingaccount.app.statement.config.StatementListConfig;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;
import com.albedor.tpmw.issuingaccount.config.StatementConfig;

import java.util.Objects;

/**
 * Immutable value implementation of {@link IssuingAccountApp.AppConfig}.
 */
final class AppConfigValue extends IssuingAccountApp.AppConfig {
    /**
     * Never null, because the only constructor is private and only build calls it, after its null
     * checks.
     */
    private final StatementListConfig statementListConfig;
    private final StatementDetailsIntentFactory statementDetailsIntentFactory;
    private final CoreConfig tpmwIssuingAccountDependency;
    private final StatementConfig tpmwStatementDependency;

    /**
     * Stores the arguments as given, since the builder has already checked them.
     */
    private AppConfigValue(StatementListConfig statementListConfig,
                           StatementDetailsIntentFactory statementDetailsIntentFactory,
                           CoreConfig tpmwIssuingAccountDependency,
                           StatementConfig tpmwStatementDependency) {
        this.statementListConfig = statementListConfig;
        this.statementDetailsIntentFactory = statementDetailsIntentFactory;
        this.tpmwIssuingAccountDependency = tpmwIssuingAccountDependency;
        this.tpmwStatementDependency = tpmwStatementDependency;
    }

    @Override
    public StatementDetailsIntentFactory getStatementDetailsIntentFactory() {
        return statementDetailsIntentFactory;
    }

    @Override
    public StatementListConfig getStatementListConfig() {
        return statementListConfig;
    }

    @Override
    public CoreConfig getTpmwIssuingAccountDependency() {
        return tpmwIssuingAccountDependency;
    }

    @Override
    public StatementConfig getTpmwStatementDependency() {
        return tpmwStatementDependency;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AppConfig, not only AppConfigValue, and reads the other side through its
        // getters. The calls on this side's fields cannot throw a NullPointerException because
        // build rejects null.
        if (o instanceof IssuingAccountApp.AppConfig) {
            IssuingAccountApp.AppConfig that = (IssuingAccountApp.AppConfig) o;
            return statementListConfig.equals(that.getStatementListConfig())
                    && statementDetailsIntentFactory.equals(that.getStatementDetailsIntentFactory())
                    && tpmwIssuingAccountDependency.equals(that.getTpmwIssuingAccountDependency())
                    && tpmwStatementDependency.equals(that.getTpmwStatementDependency());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four hashes in field order as h = (h * 1000003) ^ next, starting from 0xf4243,
        // which is 1000003 written in hex. Int overflow wraps silently. The same four parts always
        // give the same value, so two equal AppConfigValue instances share a hash.
        return (((statementListConfig.hashCode() ^ 0xf4243) * 1000003 ^ statementDetailsIntentFactory.hashCode())
                * 1000003 ^ tpmwIssuingAccountDependency.hashCode()) * 1000003 ^ tpmwStatementDependency.hashCode();
    }

    @Override
    public String toString() {
        return "Config{statementListConfig=" + statementListConfig
                + ", statementDetailsIntentFactory=" + statementDetailsIntentFactory
                + ", tpmwIssuingAccountDependency=" + tpmwIssuingAccountDependency
                + ", tpmwStatementDependency=" + tpmwStatementDependency + "}";
    }

    /**
     * Mutable and not synchronized. A builder can be reused: each build returns a new
     * AppConfigValue from the values set so far, and a later setter call overwrites an earlier
     * one.
     */
    static final class AppConfigValueBuilder extends AppConfigBuilder {
        private StatementListConfig statementListConfig;
        private StatementDetailsIntentFactory statementDetailsIntentFactory;
        private CoreConfig tpmwIssuingAccountDependency;
        private StatementConfig tpmwStatementDependency;

        @Override
        public IssuingAccountApp.AppConfig build() {
            // Collects the name of every unset property, each with a leading space, so one
            // exception lists all the gaps. For example, with only statementListConfig and
            // tpmwStatementDependency unset, the message reads 'Missing required properties:
            // statementListConfig tpmwStatementDependency'.
            String missing = "";
            if (statementListConfig == null) {
                missing = missing + " statementListConfig";
            }
            if (statementDetailsIntentFactory == null) {
                missing = missing + " statementDetailsIntentFactory";
            }
            if (tpmwIssuingAccountDependency == null) {
                missing = missing + " tpmwIssuingAccountDependency";
            }
            if (tpmwStatementDependency == null) {
                missing = missing + " tpmwStatementDependency";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AppConfigValue(statementListConfig, statementDetailsIntentFactory,
                    tpmwIssuingAccountDependency, tpmwStatementDependency);
        }

        @Override
        public AppConfigBuilder setStatementDetailsIntentFactory(StatementDetailsIntentFactory value) {
            // Fails fast with a NullPointerException, so a null can never reach build. The message
            // names the field, not the setter.
            Objects.requireNonNull(value, "Null statementDetailsIntentFactory");
            statementDetailsIntentFactory = value;
            return this;
        }

        @Override
        public AppConfigBuilder setStatementListConfig(StatementListConfig value) {
            Objects.requireNonNull(value, "Null statementListConfig");
            statementListConfig = value;
            return this;
        }

        @Override
        public AppConfigBuilder setCoreConfig(CoreConfig value) {
            // setCoreConfig fills tpmwIssuingAccountDependency, and its null message uses that
            // field name.
            Objects.requireNonNull(value, "Null tpmwIssuingAccountDependency");
            tpmwIssuingAccountDependency = value;
            return this;
        }

        @Override
        public AppConfigBuilder setStatementConfig(StatementConfig value) {
            Objects.requireNonNull(value, "Null tpmwStatementDependency");
            tpmwStatementDependency = value;
            return this;
        }
    }
}
