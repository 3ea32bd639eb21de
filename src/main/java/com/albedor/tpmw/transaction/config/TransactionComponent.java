/*
 * Builds the transaction layer from a Config, in a fixed order inside the constructor. It picks a
 * persistent or in-memory repository, adds a separate in-memory store, and makes one remote client
 * over the MWS transactions request. The repository is shared by the fallback source, the manager
 * and the dual cache. The extra store is shared by the fallback source, the dual cache and the
 * caching query, and the client by the manager and the query. The dual cache and the manager are
 * registered with the core component, and the getters expose the rest.
 */
package com.albedor.tpmw.transaction.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;
import com.albedor.tpmw.transaction.DualCache;
import com.albedor.tpmw.transaction.FallbackTransactionSource;
import com.albedor.tpmw.transaction.TransactionCache;
import com.albedor.tpmw.transaction.TransactionLoader;
import com.albedor.tpmw.transaction.TransactionManager;
import com.albedor.tpmw.transaction.TransactionObservable;
import com.albedor.tpmw.transaction.TransactionSource;
import com.albedor.tpmw.transaction.criteria.CachingTransactionQuery;
import com.albedor.tpmw.transaction.criteria.CriteriaJsonConverter;
import com.albedor.tpmw.transaction.criteria.TransactionQuery;
import com.albedor.tpmw.transaction.remote.TransactionRequestClient;
import com.albedor.tpmw.transaction.repository.TransactionRepository;
import com.albedor.tpmw.transaction.repository.memory.InMemoryTransactionRepository;
import com.albedor.tpmw.transaction.mapping.StorageTransactionRepository;

public class TransactionComponent {
    private final TransactionQuery transactionExecutor;
    private final TransactionSource transactionService;
    private final TransactionObservable transactionProvider;
    /**
     * Holds the same object as transactionProvider, and its getter exposes it as a
     * TransactionLoader.
     */
    private final TransactionManager transactionSource;
    /**
     * Has no getter, so it is reached only through its registration with the core component.
     */
    private final TransactionCache transactionStore;

    public TransactionComponent(Config config) {
        TransactionRepository transactionRepository = resolveConfig(config);
        // Kept apart from transactionRepository even when that repository is also in memory,
        // because resolveConfig creates its own instance.
        InMemoryTransactionRepository transactionRxStore = InMemoryTransactionRepository.create();
        transactionService = FallbackTransactionSource.of(
                transactionRepository,
                transactionRxStore);

        // Resolves the GetTransactionsRequestV2 only once, and the client built from it serves
        // both the manager and the caching query.
        GetTransactionsRequestV2 transactionsRequest = config.getMwsDependency().getSdk().getTransactionsRequest.get();
        CriteriaJsonConverter criteriaConverter = new CriteriaJsonConverter();
        TransactionRequestClient transactionApi = new TransactionRequestClient(transactionsRequest, criteriaConverter);
        transactionSource = TransactionManager.create(
                transactionRepository,
                transactionApi,
                config.getTpmwCoreDependency()
                        .getAppComponent()
                        .getExecutor()
        );
        // The same manager instance seen as an observable, so registering the provider below
        // registers the manager itself.
        transactionProvider = transactionSource;
        transactionStore = DualCache.of(transactionRepository, transactionRxStore);

        config.getTpmwCoreDependency().registerComponent(transactionStore);
        // The cast requires the manager to implement Clearable. If it does not, a
        // ClassCastException is thrown here, during construction.
        config.getTpmwCoreDependency().registerComponent((Clearable) transactionProvider);

        // Created last, but it needs only transactionApi and transactionRxStore, which both
        // already exist by this point.
        transactionExecutor = CachingTransactionQuery.create(transactionApi, transactionRxStore);
    }

    private TransactionRepository resolveConfig(Config config) {
        // False unless a caller overrides it, since Config.builder presets persistence to false.
        if (config.getShouldPersistTransactions()) {
            // Storage-backed repository built from the application, the platform and the core
            // executor, the same executor the manager receives.
            return StorageTransactionRepository.create(
                    config.getTpmwCoreDependency().getApplication(),
                    config.getTpmwCoreDependency().getPlatformHolder().getPlatform(),
                    config.getTpmwCoreDependency()
                            .getAppComponent()
                            .getExecutor()
            );
        }
        // Always a fresh instance, distinct from the transactionRxStore that the constructor
        // creates.
        return InMemoryTransactionRepository.create();
    }


    public abstract static class Config {
        public abstract MwsSdk getMwsDependency();

        public abstract boolean getShouldPersistTransactions();

        public abstract ApplicationComponent getTpmwCoreDependency();

        /**
         * With persistence preset to false, callers only have to set the MWS SDK and the
         * application component before calling build.
         */
        public static ConfigBuilder builder() {
            return new ConfigValue.ConfigValueBuilder().setShouldPersistTransactions(false);
        }

        public abstract static class ConfigBuilder {
            public abstract ConfigBuilder setMwsSdk(MwsSdk mwsDependency);

            public abstract ConfigBuilder setApplicationComponent(ApplicationComponent tpmwCoreDependency);

            public abstract ConfigBuilder setShouldPersistTransactions(boolean shouldPersistTransactions);

            public abstract Config build();
        }
    }

    public TransactionSource getTransactionService() {
        return transactionService;
    }

    public TransactionQuery getTransactionExecutor() {
        return transactionExecutor;
    }

    public TransactionObservable getTransactionProvider() {
        return transactionProvider;
    }

    /**
     * The return type is TransactionLoader, so callers get the manager only through that
     * interface.
     */
    public TransactionLoader getTransactionSource() {
        return transactionSource;
    }
}
