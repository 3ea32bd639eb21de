/*
 * Holds the three settings a TransactionComponent is built from, as an immutable value whose
 * equals, hashCode and toString cover all three. Its constructor is private, so values come only
 * from the nested builder. The builder's setters reject null at once, and its build method reports
 * every unset property together before it creates the value.
 */
package com.albedor.tpmw.transaction.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.transaction.config.TransactionComponent.Config;

/**
 * Callers see only the abstract Config, and Config.builder hands out this class's builder.
 */
final class ConfigValue extends TransactionComponent.Config {
    /**
     * Never null once built, because the builder's setters throw on null and build throws while
     * any property is unset.
     */
    private final ApplicationComponent tpmwCoreDependency;
    private final MwsSdk mwsDependency;
    private final boolean shouldPersistTransactions;

    @Override
    public MwsSdk getMwsDependency() {
        return mwsDependency;
    }

    @Override
    public boolean getShouldPersistTransactions() {
        return shouldPersistTransactions;
    }

    @Override
    public ApplicationComponent getTpmwCoreDependency() {
        return tpmwCoreDependency;
    }

    @Override
    public String toString() {
        return "Config{" +
                "tpmwCoreDependency=" + tpmwCoreDependency +
                ", mwsDependency=" + mwsDependency +
                ", shouldPersistTransactions=" + shouldPersistTransactions +
                "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Config, not only ConfigValue, and compares through the getters, so a value
        // equals another implementation that has the same three settings.
        if (obj instanceof Config) {
            Config that = (Config) obj;
            return ((this.tpmwCoreDependency.equals(that.getTpmwCoreDependency()))
                    && (this.mwsDependency.equals(that.getMwsDependency()))
                    && (this.shouldPersistTransactions == that.getShouldPersistTransactions()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies then xors over the fields in declaration order, and overflow in the int
        // multiplications wraps. The boolean adds 1231 for true and 1237 for false, the same codes
        // Boolean.hashCode uses.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= tpmwCoreDependency.hashCode();
        h$ *= 1000003;
        h$ ^= mwsDependency.hashCode();
        h$ *= 1000003;
        h$ ^= shouldPersistTransactions ? 1231 : 1237;
        return h$;
    }

    private ConfigValue(
            ApplicationComponent tpmwCoreDependency,
            MwsSdk mwsDependency,
            boolean shouldPersistTransactions) {
        this.tpmwCoreDependency = tpmwCoreDependency;
        this.mwsDependency = mwsDependency;
        this.shouldPersistTransactions = shouldPersistTransactions;
    }

    static final class ConfigValueBuilder extends ConfigBuilder {
        private ApplicationComponent tpmwCoreDependency;
        private MwsSdk mwsDependency;
        /**
         * Boxed so that null can mean not set yet. Config.builder presets it to false, so it can
         * reach build as null only when a builder is created directly.
         */
        private Boolean shouldPersistTransactions;

        @Override
        public Config build() {
            // Collects every missing name instead of stopping at the first, so with neither
            // dependency set the message reads "Missing required properties: tpmwCoreDependency
            // mwsDependency". Each name brings its own leading space.
            String missing = "";
            if (this.tpmwCoreDependency == null) {
                missing += " tpmwCoreDependency";
            }
            if (this.mwsDependency == null) {
                missing += " mwsDependency";
            }
            if (this.shouldPersistTransactions == null) {
                missing += " shouldPersistTransactions";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigValue(this.tpmwCoreDependency,
                    this.mwsDependency,
                    this.shouldPersistTransactions);
        }

        @Override
        public ConfigBuilder setMwsSdk(MwsSdk mwsDependency) {
            // Rejects null here, so a bad argument fails at the call that passed it rather than
            // when build runs.
            if (mwsDependency == null) {
                throw new NullPointerException("Null mwsDependency");
            }
            this.mwsDependency = mwsDependency;
            return this;
        }

        @Override
        public ConfigBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency) {
            if (tpmwCoreDependency == null) {
                throw new NullPointerException("Null tpmwCoreDependency");
            }
            this.tpmwCoreDependency = tpmwCoreDependency;
            return this;
        }

        @Override
        public ConfigBuilder setShouldPersistTransactions(boolean shouldPersistTransactions) {
            // The primitive argument autoboxes into the Boolean field, so this setter can never
            // leave it null.
            this.shouldPersistTransactions = shouldPersistTransactions;
            return this;
        }
    }
}
