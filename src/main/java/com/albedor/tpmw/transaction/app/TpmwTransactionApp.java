/*
 * Holds the module's single process-wide Config in a static instance that init sets and getConfig
 * reads, failing if init was never called. Config and AccountingEntryConfig are abstract value
 * types, built here only through builders backed by ConfigValue and AccountingEntryConfigValue.
 * defaultConfig pre-fills the accounting entries, the sync interval and the sorter. The caller
 * must still set the date type, the four factories and the dependency before calling build and
 * then init.
 */
package com.albedor.tpmw.transaction.app;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.history.list.presenter.TransactionDateComparator;
import com.albedor.tpmw.transaction.app.model.TransactionFactory;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListAdapter;
import com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListFragment;
import com.albedor.tpmw.transaction.config.TransactionComponent;

import java.util.Comparator;

public final class TpmwTransactionApp {
    /**
     * Static and non-final so that init can replace it; null until the first call to init.
     */
    private static TpmwTransactionApp instance;
    /**
     * 1800000 ms is 30 minutes (1800000 / 60000); it is unboxed when passed to the long setter in
     * defaultConfig.
     */
    private static final Long defaultSyncIntervalMillis = 1800000L;
    private final Config config;

    private TpmwTransactionApp(Config config) {
        this.config = config;
    }

    public static Config getConfig() {
        return requireInstance().config;
    }

    private static TpmwTransactionApp requireInstance() {
        TpmwTransactionApp instance = TpmwTransactionApp.instance;
        // Preconditions.checkNotNull throws a NullPointerException with this message, so every
        // accessor called before init fails at once instead of returning null.
        Preconditions.checkNotNull(instance, "TpmwTransactionApp.init(Config) was not called.");
        return instance;
    }

    /**
     * Each call replaces the previous instance; the argument is not checked, so init(null) stores
     * a null config, which getConfig then returns.
     */
    public static void init(Config config) {
        instance = new TpmwTransactionApp(config);
    }

    /**
     * Exposes the package-private Config accessor to callers outside this package.
     */
    public static TransactionComponent getTpmwTransactionDependency() {
        return getConfig().getTpmwTransactionDependency();
    }

    /**
     * Abstract, so callers see only the accessors; builder() returns the concrete builder, which
     * requires both properties before building.
     */
    public abstract static class AccountingEntryConfig {
        public static AccountingEntryConfig.Builder builder() {
            return new AccountingEntryConfigValue.Builder();
        }

        public abstract int amountColor();

        public abstract AccountingEntryConfig.Sign sign();

        public static enum Sign {
            MINUS,
            NON;

            private Sign() {
            }
        }

        public abstract static class Builder {
            public abstract AccountingEntryConfig.Builder setAmountColor(int amountColor);

            public abstract TpmwTransactionApp.AccountingEntryConfig build();

            public abstract AccountingEntryConfig.Builder setSign(TpmwTransactionApp.AccountingEntryConfig.Sign sign);
        }
    }

    public abstract static class Config {
        /**
         * Calls setDebitAccountingEntryConfig first because only ConfigValue.Builder declares it,
         * and each setter returns the abstract Config.Builder. Both colors are read from the
         * context's branding at call time: debit uses sign NON and the onSurface color, credit
         * uses sign MINUS and the positive color.
         */
        public static Builder defaultConfig(Context context) {
            return new ConfigValue.Builder()
                .setDebitAccountingEntryConfig(AccountingEntryConfig.builder()
                .setSign(AccountingEntryConfig.Sign.NON)
                .setAmountColor(BrandingColors.onSurface(context))
                .build())
            .setCreditAccountingEntryConfig(AccountingEntryConfig.builder()
                .setSign(AccountingEntryConfig.Sign.MINUS)
                .setAmountColor(BrandingColors.positive(context))
                .build())
            .setTransactionSynchronizationIntervalInMillis(defaultSyncIntervalMillis)
            .setTransactionListSorter(new TransactionDateComparator());
        }

        public abstract AccountingEntryConfig getCreditAccountingEntryConfig();

        public abstract AccountingEntryConfig getDebitAccountingEntryConfig();

        public abstract DateType getDefaultDateType();

        public abstract Optional<TransactionFactory> getMccResourceProvider();

        public abstract Optional<Config.SearchIntentFactory> getSearchIntentFactory();

        /**
         * Package-private, so code outside this package reaches the dependency through the static
         * TpmwTransactionApp.getTpmwTransactionDependency.
         */
        abstract TransactionComponent getTpmwTransactionDependency();

        public abstract Config.TransactionDetailsIntentFactory getTransactionDetailsIntentFactory();

        public abstract Config.TransactionListAdapterFactory getTransactionListAdapterFactory();

        public abstract Config.TransactionListFragmentFactory getTransactionListFragmentFactory();

        public abstract Config.TransactionListIntentFactory getTransactionListIntentFactory();

        public abstract Comparator<TransactionItem> getTransactionListSorter();

        public abstract long getTransactionSynchronizationIntervalInMillis();

        public static enum DateType {
            EFFECTIVE,
            POSTING;

            private DateType() {
            }
        }

        /**
         * Declares no setter for the debit accounting entry config, which defaultConfig sets
         * through the concrete builder before the chain reaches this type.
         */
        public abstract static class Builder {
            public abstract Config build();

            public abstract Builder setCreditAccountingEntryConfig(AccountingEntryConfig config);

            public abstract Builder setDefaultDateType(DateType dateType);

            public abstract Builder setTpmwTransactionDependency(TransactionComponent dependency);

            public abstract Builder setTransactionDetailsIntentFactory(TransactionDetailsIntentFactory factory);

            public abstract Builder setTransactionListAdapterFactory(TransactionListAdapterFactory factory);

            public abstract Builder setTransactionListFragmentFactory(TransactionListFragmentFactory factory);

            public abstract Builder setTransactionListIntentFactory(TransactionListIntentFactory factory);

            public abstract Builder setTransactionListSorter(Comparator<TransactionItem> sorter);

            public abstract Builder setTransactionSynchronizationIntervalInMillis(long interval);
        }

        public interface SearchIntentFactory {
            Intent create(Context context, ParcelableTpmwTransactionOwner owner);
        }

        public interface TransactionDetailsIntentFactory {
            Intent create(Context context, TextValue value, ParcelableTpmwTransactionOwner owner);
        }

        public interface TransactionListAdapterFactory {
            TransactionListAdapter create(ParcelableTpmwTransactionOwner owner);
        }

        public interface TransactionListFragmentFactory {
            TransactionListFragment create(ParcelableTpmwTransactionOwner owner, boolean firstFlag, boolean secondFlag);
        }

        public interface TransactionListIntentFactory {
            Intent create(Context context, String text, ParcelableTpmwTransactionOwner owner, boolean flag);
        }
    }
}
