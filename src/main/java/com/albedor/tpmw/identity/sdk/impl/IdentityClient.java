/*
 * Wires an identity provider and a background worker into a SyncQueue and pairs the queue with a
 * refresher to form the public IdentityService.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.common.sync.SyncQueue;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.identity.sdk.api.IdentityProvider;
import com.albedor.tpmw.identity.sdk.api.IdentityRefresher;
import com.albedor.tpmw.identity.sdk.api.IdentityService;
import com.albedor.tpmw.identity.sdk.api.WorkerProvider;

public class IdentityClient implements IdentityService {

    private SyncQueue workerHolder;
    private IdentityRefresher refresher;

    IdentityClient(SyncQueue svm, IdentityRefresher refresher) {
        workerHolder = svm;
        this.refresher = refresher;
    }

    /**
     * Wraps the provider and the worker's Synchronizer in adapters so SyncQueue can accept them.
     * getWorker is called only once here, so the client keeps that single Synchronizer.
     */
    public static IdentityService create(IdentityProvider identityProvider, WorkerProvider workerProvider, IdentityRefresher refresher) {
        ProviderAdapter provider = new ProviderAdapter(identityProvider);
        Synchronizer synchronizer = workerProvider.getWorker();
        WorkerAdapter worker = new WorkerAdapter(synchronizer);
        SyncQueue svm = new SyncQueue(provider, worker);
        return new IdentityClient(svm, refresher);
    }
}
