/*
 * Immutable value implementation of Config that stores twelve settings and can only be obtained
 * from its nested Builder. The builder keeps each setting in a nullable field, with the sync
 * interval boxed so that an unset value can be detected. build lists every unset required setting
 * in one IllegalStateException before it calls the private constructor. The two Optional settings
 * default to absent and are never required. equals and hashCode cover all twelve fields through
 * Config's accessors, so a ConfigValue can equal any Config implementation with matching values.
 */
package com.albedor.tpmw.transaction.app;

import com.google.common.base.Optional;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp.AccountingEntryConfig;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp.Config;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.model.TransactionFactory;
import com.albedor.tpmw.transaction.config.TransactionComponent;

import java.util.Comparator;
import java.util.Objects;

final class ConfigValue extends Config {
    /**
     * All fields are final and set once by the private constructor; build refuses unset values and
     * each setter refuses null, so every reference field of a built value is non-null, which
     * equals, hashCode and toString rely on.
     */
    private final DateType defaultDateType;
    private final TransactionListIntentFactory transactionListIntentFactory;
    private final TransactionListFragmentFactory transactionListFragmentFactory;
    private final TransactionListAdapterFactory transactionListAdapterFactory;
    private final TransactionDetailsIntentFactory transactionDetailsIntentFactory;
    /**
     * A Guava Optional that starts as absent in the builder; absent is a value, not null, so two
     * configs without a provider compare equal and hash alike.
     */
    private final Optional<TransactionFactory> mccResourceProvider;
    private final Optional<Config.SearchIntentFactory> searchIntentFactory;
    private final TransactionComponent tpmwTransactionDependency;
    private final AccountingEntryConfig debitAccountingEntryConfig;
    private final AccountingEntryConfig creditAccountingEntryConfig;
    /**
     * Stored unboxed; the builder checks its Long for null before unboxing, so an unset interval
     * is never turned into zero.
     */
    private final long transactionSynchronizationIntervalInMillis;
    private final Comparator<TransactionItem> transactionListSorter;

    @Override
    public AccountingEntryConfig getCreditAccountingEntryConfig() {
        return this.creditAccountingEntryConfig;
    }

    @Override
    public AccountingEntryConfig getDebitAccountingEntryConfig() {
        return this.debitAccountingEntryConfig;
    }

    @Override
    public DateType getDefaultDateType() {
        return this.defaultDateType;
    }

    @Override
    public Optional<TransactionFactory> getMccResourceProvider() {
        return this.mccResourceProvider;
    }

    /**
     * Compares against any Config through its accessors; reading the package-private
     * getTpmwTransactionDependency works because both types share this package. Factories and the
     * sorter compare through their own equals, so configs built with separately created factory
     * instances are equal only if those classes define value equality.
     */
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else {
            if (o instanceof Config) {
                Config other = (Config)o;
                // Short-circuit || stops at the first mismatching field; the interval is compared
                // as a primitive long.
                if (!this.defaultDateType.equals(other.getDefaultDateType()) || !this.transactionListIntentFactory.equals(other.getTransactionListIntentFactory()) || !this.transactionListFragmentFactory.equals(other.getTransactionListFragmentFactory()) || !this.transactionListAdapterFactory.equals(other.getTransactionListAdapterFactory()) || !this.transactionDetailsIntentFactory.equals(other.getTransactionDetailsIntentFactory()) || !this.mccResourceProvider.equals(other.getMccResourceProvider()) || !this.searchIntentFactory.equals(other.getSearchIntentFactory()) || !this.tpmwTransactionDependency.equals(other.getTpmwTransactionDependency()) || !this.debitAccountingEntryConfig.equals(other.getDebitAccountingEntryConfig()) || !this.creditAccountingEntryConfig.equals(other.getCreditAccountingEntryConfig()) || this.transactionSynchronizationIntervalInMillis != other.getTransactionSynchronizationIntervalInMillis() || !this.transactionListSorter.equals(other.getTransactionListSorter())) {
                    result = false;
                }

                return result;
            } else {
                return false;
            }
        }
    }

    @Override
    public Optional<Config.SearchIntentFactory> getSearchIntentFactory() {
        return this.searchIntentFactory;
    }

    @Override
    TransactionComponent getTpmwTransactionDependency() {
        return this.tpmwTransactionDependency;
    }

    @Override
    public TransactionDetailsIntentFactory getTransactionDetailsIntentFactory() {
        return this.transactionDetailsIntentFactory;
    }

    public int hashCode() {
        // Starts from defaultDateType's hash XOR 1000003, then for each further reference field
        // multiplies by 1000003 and XORs in its hash, wrapping on int overflow; the trailing
        // multiply makes room for the interval.
        int hash = ((((((((((this.defaultDateType.hashCode() ^ 1000003) * 1000003 ^ this.transactionListIntentFactory.hashCode()) * 1000003 ^ this.transactionListFragmentFactory.hashCode()) * 1000003 ^ this.transactionListAdapterFactory.hashCode()) * 1000003 ^ this.transactionDetailsIntentFactory.hashCode()) * 1000003 ^ this.mccResourceProvider.hashCode()) * 1000003 ^ this.searchIntentFactory.hashCode()) * 1000003 ^ this.tpmwTransactionDependency.hashCode()) * 1000003 ^ this.debitAccountingEntryConfig.hashCode()) * 1000003 ^ this.creditAccountingEntryConfig.hashCode()) * 1000003;
        long interval = this.transactionSynchronizationIntervalInMillis;
        // Folds the long interval into an int by XORing its high and low 32 bits, as Long.hashCode
        // does; for the default 1800000 the high half is zero, so the fold yields 1800000
        // unchanged.
        return (hash ^ (int)(interval ^ interval >>> 32)) * 1000003 ^ this.transactionListSorter.hashCode();
    }

    @Override
    public TransactionListAdapterFactory getTransactionListAdapterFactory() {
        return this.transactionListAdapterFactory;
    }

    @Override
    public TransactionListFragmentFactory getTransactionListFragmentFactory() {
        return this.transactionListFragmentFactory;
    }

    @Override
    public TransactionListIntentFactory getTransactionListIntentFactory() {
        return this.transactionListIntentFactory;
    }

    @Override
    public Comparator<TransactionItem> getTransactionListSorter() {
        return this.transactionListSorter;
    }

    @Override
    public long getTransactionSynchronizationIntervalInMillis() {
        return this.transactionSynchronizationIntervalInMillis;
    }

    public String toString() {
        // Lists all twelve fields in declaration order; Optionals print through their own
        // toString, and the factories and sorter print however their classes define it.
        StringBuilder builder = new StringBuilder();
        builder.append("Config{defaultDateType=");
        builder.append(this.defaultDateType);
        builder.append(", transactionListIntentFactory=");
        builder.append(this.transactionListIntentFactory);
        builder.append(", transactionListFragmentFactory=");
        builder.append(this.transactionListFragmentFactory);
        builder.append(", transactionListAdapterFactory=");
        builder.append(this.transactionListAdapterFactory);
        builder.append(", transactionDetailsIntentFactory=");
        builder.append(this.transactionDetailsIntentFactory);
        builder.append(", mccResourceProvider=");
        builder.append(this.mccResourceProvider);
        builder.append(", searchIntentFactory=");
        builder.append(this.searchIntentFactory);
        builder.append(", tpmwTransactionDependency=");
        builder.append(this.tpmwTransactionDependency);
        builder.append(", debitAccountingEntryConfig=");
        builder.append(this.debitAccountingEntryConfig);
        builder.append(", creditAccountingEntryConfig=");
        builder.append(this.creditAccountingEntryConfig);
        builder.append(", transactionSynchronizationIntervalInMillis=");
        builder.append(this.transactionSynchronizationIntervalInMillis);
        builder.append(", transactionListSorter=");
        builder.append(this.transactionListSorter);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Private, so Builder.build is the only way to get a ConfigValue; it copies references without
     * checks because build has already validated them.
     */
    private ConfigValue(DateType defaultDateType, TransactionListIntentFactory transactionListIntentFactory, TransactionListFragmentFactory transactionListFragmentFactory, TransactionListAdapterFactory transactionListAdapterFactory, TransactionDetailsIntentFactory transactionDetailsIntentFactory, Optional<TransactionFactory> mccResourceProvider, Optional<Config.SearchIntentFactory> searchIntentFactory, TransactionComponent tpmwTransactionDependency, AccountingEntryConfig debitAccountingEntryConfig, AccountingEntryConfig creditAccountingEntryConfig, long transactionSynchronizationIntervalInMillis, Comparator<TransactionItem> transactionListSorter) {
        this.defaultDateType = defaultDateType;
        this.transactionListIntentFactory = transactionListIntentFactory;
        this.transactionListFragmentFactory = transactionListFragmentFactory;
        this.transactionListAdapterFactory = transactionListAdapterFactory;
        this.transactionDetailsIntentFactory = transactionDetailsIntentFactory;
        this.mccResourceProvider = mccResourceProvider;
        this.searchIntentFactory = searchIntentFactory;
        this.tpmwTransactionDependency = tpmwTransactionDependency;
        this.debitAccountingEntryConfig = debitAccountingEntryConfig;
        this.creditAccountingEntryConfig = creditAccountingEntryConfig;
        this.transactionSynchronizationIntervalInMillis = transactionSynchronizationIntervalInMillis;
        this.transactionListSorter = transactionListSorter;
    }

    /**
     * Each setter returns this for chaining, and build can be called repeatedly, each call
     * creating a new value from the fields as they are at that moment.
     */
    static final class Builder extends Config.Builder {
        private DateType defaultDateType;
        private TransactionListIntentFactory transactionListIntentFactory;
        private TransactionListFragmentFactory transactionListFragmentFactory;
        private TransactionListAdapterFactory transactionListAdapterFactory;
        private TransactionDetailsIntentFactory transactionDetailsIntentFactory;
        /**
         * Start as absent rather than null and are not among the properties build checks, so a
         * value can be built without them.
         */
        private Optional<TransactionFactory> mccResourceProvider = Optional.absent();
        private Optional<Config.SearchIntentFactory> searchIntentFactory = Optional.absent();
        private TransactionComponent tpmwTransactionDependency;
        private AccountingEntryConfig debitAccountingEntryConfig;
        private AccountingEntryConfig creditAccountingEntryConfig;
        /**
         * Boxed so that null means never set; the setter takes a primitive long and accepts any
         * value, including zero or a negative number.
         */
        private Long transactionSynchronizationIntervalInMillis;
        private Comparator<TransactionItem> transactionListSorter;

        /**
         * Collects a space-separated list of unset required properties in declaration order,
         * alternating missing and appended as the running string. The labelled block is left early
         * only when the sorter, the last property, is set, which skips adding its name. For a
         * builder from defaultConfig with nothing else set, the message reads "Missing required
         * properties: defaultDateType transactionListIntentFactory transactionListFragmentFactory
         * transactionListAdapterFactory transactionDetailsIntentFactory
         * tpmwTransactionDependency".
         */
        @Override
        public Config build() {
            DateType dateType;
            String missing;
            collectMissing: {
                missing = "";
                dateType = this.defaultDateType;
                String appended = missing;
                // Each check adds a leading space before the name, so the final message needs no
                // separator after the colon.
                if (dateType == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(missing);
                    builder.append(" defaultDateType");
                    appended = builder.toString();
                }

                missing = appended;
                if (this.transactionListIntentFactory == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(appended);
                    builder.append(" transactionListIntentFactory");
                    missing = builder.toString();
                }

                appended = missing;
                if (this.transactionListFragmentFactory == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(missing);
                    builder.append(" transactionListFragmentFactory");
                    appended = builder.toString();
                }

                missing = appended;
                if (this.transactionListAdapterFactory == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(appended);
                    builder.append(" transactionListAdapterFactory");
                    missing = builder.toString();
                }

                appended = missing;
                if (this.transactionDetailsIntentFactory == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(missing);
                    builder.append(" transactionDetailsIntentFactory");
                    appended = builder.toString();
                }

                missing = appended;
                if (this.tpmwTransactionDependency == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(appended);
                    builder.append(" tpmwTransactionDependency");
                    missing = builder.toString();
                }

                appended = missing;
                if (this.debitAccountingEntryConfig == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(missing);
                    builder.append(" debitAccountingEntryConfig");
                    appended = builder.toString();
                }

                missing = appended;
                if (this.creditAccountingEntryConfig == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(appended);
                    builder.append(" creditAccountingEntryConfig");
                    missing = builder.toString();
                }

                appended = missing;
                if (this.transactionSynchronizationIntervalInMillis == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(missing);
                    builder.append(" transactionSynchronizationIntervalInMillis");
                    appended = builder.toString();
                }

                missing = appended;
                if (this.transactionListSorter != null) {
                    break collectMissing;
                }

                StringBuilder builder = new StringBuilder();
                builder.append(appended);
                builder.append(" transactionListSorter");
                missing = builder.toString();
            }

            // An empty list means all ten required properties are present.
            if (missing.isEmpty()) {
                dateType = this.defaultDateType;
                TransactionListIntentFactory listIntentFactory = this.transactionListIntentFactory;
                TransactionListFragmentFactory listFragmentFactory = this.transactionListFragmentFactory;
                TransactionListAdapterFactory listAdapterFactory = this.transactionListAdapterFactory;
                TransactionDetailsIntentFactory detailsIntentFactory = this.transactionDetailsIntentFactory;
                Optional<TransactionFactory> mccProvider = this.mccResourceProvider;
                Optional<Config.SearchIntentFactory> searchFactory = this.searchIntentFactory;
                TransactionComponent dependency = this.tpmwTransactionDependency;
                AccountingEntryConfig debitConfig = this.debitAccountingEntryConfig;
                AccountingEntryConfig creditConfig = this.creditAccountingEntryConfig;
                // Unboxing cannot throw here, because the missing check above confirmed that the
                // Long was set.
                long interval = this.transactionSynchronizationIntervalInMillis;
                return new ConfigValue(dateType, listIntentFactory, listFragmentFactory, listAdapterFactory, detailsIntentFactory, mccProvider, searchFactory, dependency, debitConfig, creditConfig, interval, this.transactionListSorter);
            }
            // Reports every missing property at once instead of failing on the first one.
            throw new IllegalStateException(String.valueOf("Missing required properties:").concat(missing));
        }

        @Override
        public Config.Builder setCreditAccountingEntryConfig(AccountingEntryConfig config) {
            // Builds the message "Null creditAccountingEntryConfig"; requireNonNull throws at the
            // setter, so a null never reaches build.
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("creditAccountingEntryConfig");
            this.creditAccountingEntryConfig = Objects.<AccountingEntryConfig>requireNonNull(config, message.toString());
            return this;
        }

        @Override
        public Config.Builder setDefaultDateType(DateType dateType) {
            this.defaultDateType = Objects.<DateType>requireNonNull(dateType, "Null defaultDateType");
            return this;
        }

        @Override
        public Config.Builder setTpmwTransactionDependency(TransactionComponent dependency) {
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("tpmwTransactionDependency");
            this.tpmwTransactionDependency = Objects.<TransactionComponent>requireNonNull(dependency, message.toString());
            return this;
        }

        @Override
        public Config.Builder setTransactionDetailsIntentFactory(TransactionDetailsIntentFactory factory) {
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("transactionDetailsIntentFactory");
            this.transactionDetailsIntentFactory = Objects.<TransactionDetailsIntentFactory>requireNonNull(factory, message.toString());
            return this;
        }

        @Override
        public Config.Builder setTransactionListAdapterFactory(TransactionListAdapterFactory factory) {
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("transactionListAdapterFactory");
            this.transactionListAdapterFactory = Objects.<TransactionListAdapterFactory>requireNonNull(factory, message.toString());
            return this;
        }

        @Override
        public Config.Builder setTransactionListFragmentFactory(TransactionListFragmentFactory factory) {
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("transactionListFragmentFactory");
            this.transactionListFragmentFactory = Objects.<TransactionListFragmentFactory>requireNonNull(factory, message.toString());
            return this;
        }

        @Override
        public Config.Builder setTransactionListIntentFactory(TransactionListIntentFactory factory) {
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("transactionListIntentFactory");
            this.transactionListIntentFactory = Objects.<TransactionListIntentFactory>requireNonNull(factory, message.toString());
            return this;
        }

        @Override
        public Config.Builder setTransactionListSorter(Comparator<TransactionItem> sorter) {
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("transactionListSorter");
            // The same Comparator instance is passed to every value built from this builder, so
            // any state it holds is shared between those configs.
            this.transactionListSorter = Objects.<Comparator<TransactionItem>>requireNonNull(sorter, message.toString());
            return this;
        }

        @Override
        public Config.Builder setTransactionSynchronizationIntervalInMillis(long interval) {
            // Autoboxes into the Long field with no range check, so zero or a negative interval is
            // stored as given.
            this.transactionSynchronizationIntervalInMillis = interval;
            return this;
        }

        /**
         * Not declared on Config.Builder, so it can only be called on a ConfigValue.Builder
         * reference, as defaultConfig does before its chain switches to the abstract type.
         */
        public Config.Builder setDebitAccountingEntryConfig(AccountingEntryConfig config) {
            StringBuilder message = new StringBuilder();
            message.append("Null ");
            message.append("debitAccountingEntryConfig");
            this.debitAccountingEntryConfig = Objects.<AccountingEntryConfig>requireNonNull(config, message.toString());
            return this;
        }
    }
}
