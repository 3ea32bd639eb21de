/*
 * Keeps one Synchronizer per id, created lazily under the registry's lock and seeded with the
 * loader's SyncState. Each Synchronizer's action is a StateUpdater, which refreshes the entity
 * through the loader and then reports onChanged to the listener. An observer added to each
 * Synchronizer reports onRemoved whenever that Synchronizer notifies, which happens when a sync
 * starts and when it completes. Later requests for the same id reuse the stored instance.
 */
package com.albedor.tpmw.core.common.cache;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncAction;
import com.albedor.tpmw.core.common.sync.Synchronizer;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncRegistry<T, K> {
    private final Logger logger = LoggerFactory.getLogger(SyncRegistry.class);

    private final WorkScheduler worker;
    private final CacheListener<K> listener;
    private final CacheLoader<T, K> loader;
    private final Clock settings;
    /**
     * A plain HashMap, not thread-safe by itself; it is only touched inside the synchronized
     * getOrCreateSync.
     */
    private final Map<K, Synchronizer> syncs;

    SyncRegistry(
            final WorkScheduler worker,
            final CacheListener<K> listener,
            final CacheLoader<T, K> loader,
            final Clock settings,
            final Map<K, Synchronizer> syncs) {
        this.worker = worker;
        this.listener = listener;
        this.loader = loader;
        this.settings = settings;
        this.syncs = syncs;
    }

    public static <T, K> SyncRegistry<T, K> create(
            final WorkScheduler worker,
            final CacheListener<K> listener,
            final CacheLoader<T, K> loader,
            final Clock settings) {
        return new SyncRegistry<>(worker, listener, loader, settings, new HashMap<>());
    }

    private void evictEntity(Object id) {
        // The unchecked cast holds, because the only caller passes the id captured by the observer
        // lambda, which is of type K.
        listener.onRemoved((K) id);
    }

    /**
     * Returns the {@link Synchronizer} of the given id, creating and registering it on first use.
     */
    synchronized Synchronizer getOrCreateSync(final K id) {
        Synchronizer sync = syncs.get(id);
        if (sync == null) {
            final SyncAction action = new StateUpdater<>(id, loader, listener);
            sync = Synchronizer.create(logger, worker, settings, action, loader.getState(id));
            // Runs once per created Synchronizer, so each id gets exactly one removal observer.
            sync.addObserver(() -> evictEntity(id));
            syncs.put(id, sync);
        }

        return sync;
    }

    static class StateUpdater<T, K> implements SyncAction {
        private final Logger logger = LoggerFactory.getLogger(StateUpdater.class);

        private final K id;
        private final CacheLoader<T, K> loader;
        private final CacheListener<K> listener;

        StateUpdater(
                final K id,
                final CacheLoader<T, K> loader,
                final CacheListener<K> listener) {
            this.id = id;
            this.loader = loader;
            this.listener = listener;
        }

        @Override
        public void run() throws CoreException {
            logger.debug("Updating the entity state for the given id: {}.", id);
            // If refresh throws, onChanged is skipped and the exception leaves run for the
            // Synchronizer to record as the last error.
            loader.refresh(id);

            logger.debug("Notifying about entity change with id: {}.", id);
            listener.onChanged(id);
        }
    }
}
