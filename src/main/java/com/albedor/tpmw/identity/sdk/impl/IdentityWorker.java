/*
 * Serves as the front object for the identity feature. It answers identity reads from
 * IdentityRepository, exposes the background Synchronizer built by IdentityWorkerHolder, and
 * clears stored data on reset. create builds the holder with the same repository the worker reads
 * from, so background refreshes write to the same store that get reads.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;
import com.albedor.tpmw.identity.sdk.api.IdentityProvider;
import com.albedor.tpmw.identity.sdk.api.IdentityRefresher;
import com.albedor.tpmw.identity.sdk.api.WorkerProvider;

public class IdentityWorker extends Subject<IdentityRefresher.Listener> implements IdentityProvider, IdentityRefresher, WorkerProvider, Clearable {

    private final IdentityWorkerHolder holder;
    private final IdentityRepository repository;

    IdentityWorker(IdentityWorkerHolder holder, IdentityRepository repository) {
        this.holder = holder;
        this.repository = repository;

    }

    /**
     * The callback receives refresh notices from the Synchronizer and a change notice from each
     * completed refresh task.
     */
    public static IdentityWorker create(WorkScheduler workScheduler, RefreshCallback callback, IdentityRepository repository, Clock clock) {
        IdentityWorkerHolder holder = IdentityWorkerHolder.create(workScheduler, callback, repository, clock);
        return new IdentityWorker(holder, repository);

    }

    @Override
    public void clear() {
        repository.clear();
    }

    @Override
    public Synchronizer getWorker() {
        return holder.getWorker();
    }

    @Override
    public Optional<IdentityModel> get() throws CoreException {
        return repository.findIdentity();
    }
}
