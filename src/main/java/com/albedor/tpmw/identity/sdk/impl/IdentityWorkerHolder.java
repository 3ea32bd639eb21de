/*
 * Builds and holds the Synchronizer that refreshes the identity in the background. The
 * synchronizer runs a RefreshTask against the repository and uses the repository's own sync state.
 * The callback is attached both as an observer of the synchronizer and as the target of the task's
 * change notice.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncAction;
import com.albedor.tpmw.core.common.sync.Synchronizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class IdentityWorkerHolder {

    private static final Logger LOGGER = LoggerFactory.getLogger(IdentityWorkerHolder.class);

    private final Synchronizer worker;

    IdentityWorkerHolder(Synchronizer worker) {
        this.worker = worker;
    }

    static IdentityWorkerHolder create(WorkScheduler workScheduler, RefreshCallback listener, IdentityRepository repository, Clock clock) {
        Synchronizer worker = Synchronizer.create(
                LOGGER,
                workScheduler,
                clock,
                new RefreshTask(repository, listener),
                repository.getSyncState()
        );

        // Every synchronizer notification is forwarded to the callback's refresh method.
        worker.addObserver(listener::refresh);

        return new IdentityWorkerHolder(worker);
    }

    Synchronizer getWorker() {
        return worker;
    }

    static class RefreshTask implements SyncAction {

        private final IdentityRepository repository;
        private final RefreshCallback listener;

        RefreshTask(IdentityRepository repository, RefreshCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void run() throws CoreException {
            LOGGER.debug("Refreshing TPMW identity.");
            repository.refresh();
            LOGGER.debug("Notifying about TPMW identity change.");
            listener.notifyChanged();
        }
    }
}
