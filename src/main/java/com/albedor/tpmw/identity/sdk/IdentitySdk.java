/*
 * Builds the Identity SDK object graph from an IdentitySdkConfig. The create method takes the
 * application, identity request, string encryptor, clock and background worker from the config. It
 * wires an IdentityRepository into an IdentityWorker and that worker into an IdentityClient. A
 * single IdentityRefreshController is handed to both the worker and the client and kept as the
 * refresher. The worker is registered with the core component before the SDK is returned, and
 * getIdentityManager exposes that same worker.
 */
package com.albedor.tpmw.identity.sdk;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.identity.sdk.api.IdentityProvider;
import com.albedor.tpmw.identity.sdk.api.IdentityRefresher;
import com.albedor.tpmw.identity.sdk.api.IdentityService;
import com.albedor.tpmw.identity.sdk.impl.IdentityClient;
import com.albedor.tpmw.identity.sdk.impl.IdentityRefreshController;
import com.albedor.tpmw.identity.sdk.impl.IdentityRepository;
import com.albedor.tpmw.identity.sdk.impl.IdentityRequestMapper;
import com.albedor.tpmw.identity.sdk.impl.IdentityWorker;
import com.albedor.tpmw.mws.requests.MwsSdk;

/**
 * Creates and wires the Identity SDK components from the provided configuration.
 */
public final class IdentitySdk {
    private final IdentityService service;
    private final IdentityRefresher callback;
    private final IdentityWorker identityManager;

    /**
     * Private, so instances come only from create; note that the parameter order (refresher,
     * worker, service) differs from the field order.
     */
    private IdentitySdk(
            IdentityRefresher callback,
            IdentityWorker identityManager,
            IdentityService service
    ) {
        this.service = service;
        this.identityManager = identityManager;
        this.callback = callback;
    }

    /**
     * Create and wire all the Identity SDK components
     *
     * @param config configuration
     * @return SDK instance
     */
    public static IdentitySdk create(IdentitySdkConfig config) {

        //-----------------------
        //1. Create needed components

        IdentityRefreshController refreshController = new IdentityRefreshController(); //shared between service and manager

        // The identity request is read from the MWS SDK once, here at creation, and wrapped by
        // IdentityRequestMapper for the repository.
        IdentityRepository repository = IdentityRepository.create(
                config.getTpmwCoreDependency().getApplication(),
                IdentityRequestMapper.of(config.getMwsDependency().getSdk().getIdentityRequest.get()),
                config.getTpmwCoreDependency().getPlatformHolder().getStringEncryptor(),
                config.getTpmwCoreDependency().getAppComponent().getClock());

        // The worker receives the same refresh controller instance that the client gets below,
        // which is how the two share refresh state.
        IdentityWorker identityWorker = IdentityWorker.create(
                config.getTpmwCoreDependency().getBackgroundWorker(),
                refreshController,
                repository,
                config.getTpmwCoreDependency().getAppComponent().getClock());

        // The one worker is passed for both of the first two arguments.
        IdentityService identityService = IdentityClient.create(identityWorker, identityWorker, refreshController);

        //-----------------------
        //2. Register (initialize) the created components

        config.getTpmwCoreDependency().registerComponent(identityWorker);

        // Arguments must follow the constructor's order: controller as refresher, worker, then
        // service.
        return new IdentitySdk(refreshController, identityWorker, identityService);
    }

    /**
     * Returns the registered worker itself, typed as an IdentityProvider.
     */
    public IdentityProvider getIdentityManager() {
        return identityManager;
    }

    /**
     * Identity SDK configuration
     */
    public abstract static class IdentitySdkConfig {
        /**
         * Reference and dependency to tpmw-core module, required to register components
         */
        public abstract ApplicationComponent getTpmwCoreDependency();

        /**
         * Reference and dependency to MWS sdk module
         */
        public abstract MwsSdk getMwsDependency();

        /**
         * Returns a fresh builder each time; its build throws IllegalStateException if either
         * dependency was left unset.
         */
        public static IdentitySdkConfigBuilder builder() {
            return new IdentityConfig.IdentityConfigBuilder();

        }

        /**
         * Identity SDK Configuration Builder
         */
        public abstract static class IdentitySdkConfigBuilder {
            public abstract IdentitySdkConfigBuilder setMwsDependency(MwsSdk mwsDependency);

            public abstract IdentitySdkConfigBuilder setTpmwCoreDependency(ApplicationComponent tpmwCoreDependency);

            public abstract IdentitySdkConfig build();
        }
    }
}
