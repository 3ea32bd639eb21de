/*
 * Puts a SyncRegistry and a CacheLoader behind the reader and sync-source interfaces. Values come
 * straight from the loader, and sync state and status come from the per-id Synchronizer that the
 * registry holds.
 */
package com.albedor.tpmw.core.common.cache;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.reset.Clearable;

public abstract class EntityCache<T, O, K> extends Subject<O> implements CacheReader<T, K>, SyncSource<K>, Clearable {
    private final SyncRegistry<T, K> registry;
    private final CacheLoader<T, K> loader;

    protected EntityCache(SyncRegistry<T, K> registry, CacheLoader<T, K> loader) {
        this.registry = registry;
        this.loader = loader;
    }

    @Override
    public Synchronizer getSyncState(final K id) {
        return registry.getOrCreateSync(id);
    }

    @Override
    public void clear() throws CoreException {
        loader.clear();
    }

    @Override
    public T get(final K id) throws CoreException {
        return loader.load(id);
    }

    @Override
    public SyncStatus getStatus(final K id) {
        return registry.getOrCreateSync(id).getStatus();
    }
}
