/*
 * Lazily builds one Synchronizer per cache, wired to a Refresher that reloads the store and then
 * notifies the listener. The store's SyncState is passed to that Synchronizer as well. The
 * listener's onUpdate is added as an observer, so it hears about sync updates as well as entity
 * changes.
 */
package com.albedor.tpmw.core.f.repository;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.common.sync.SyncAction;

import org.slf4j.Logger;

public class RepositoryCache<T> {
    private Synchronizer graph;
    private final Logger logger;
    private final WorkScheduler worker;
    private final Clock settings;
    private final EntityStore<T> store;
    private final ChangeListener listener;

    public RepositoryCache(Logger logger,
                           WorkScheduler worker,
                           Clock settings,
                           EntityStore<T> store,
                           ChangeListener listener) {
        this.logger = logger;
        this.worker = worker;
        this.settings = settings;
        this.store = store;
        this.listener = listener;
    }

    /**
     * Synchronized so that concurrent first calls create one Synchronizer and register the
     * observer only once.
     */
    synchronized Synchronizer getGraph()  {
        if (graph == null)  {
            graph = Synchronizer.create(logger, worker, settings,
                    new Refresher<>(logger, store, listener), store.getGraph());
            // The method reference is cast to SyncTask to pick that observer type for addObserver.
            graph.addObserver((Synchronizer.SyncTask) listener::onUpdate);
        }
        return graph;
    }

    static class Refresher<T> implements SyncAction {
        private final Logger logger;
        private final EntityStore<T> store;
        private final ChangeListener listener;

        Refresher(Logger logger, EntityStore<T> store, ChangeListener listener) {
            this.logger = logger;
            this.store = store;
            this.listener = listener;
        }

        @Override
        public void run() throws CoreException {
            logger.debug("Refreshing entities.");
            // Runs before the notification so that listeners read fresh data; if refresh throws,
            // no notification is sent.
            store.refresh();

            logger.debug("Notifying about entities change.");
            listener.notifyEntitiesChanged();
        }
    }
}
