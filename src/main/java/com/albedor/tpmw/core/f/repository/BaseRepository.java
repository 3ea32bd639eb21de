/*
 * Repository whose reads go straight to the EntityStore, while its sync status and Synchronizer
 * come from the RepositoryCache. clear empties only the store. The cached Synchronizer, which the
 * cache builds on first use, stays in place.
 */
package com.albedor.tpmw.core.f.repository;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.reset.Clearable;

import java.util.List;

/**
 * A base repository backed by an entity store.
 *
 * @param <T> the type of the entities.
 * @param <O> the type of the observers.
 */
public abstract class BaseRepository<T, O> extends Subject<O> implements Repository<T>,
                                                                                        GraphProvider,
                                                                                        Clearable {

    private final EntityStore<T> store;
    private final RepositoryCache<T> cache;

    protected BaseRepository(
                    EntityStore<T> store,
                    RepositoryCache<T> cache) {
        this.store = store;
        this.cache = cache;
    }

    @Override
    public SyncStatus getStatus() {
        // The first call makes the cache build its Synchronizer, including registering the
        // listener as an observer.
        return cache.getGraph().getStatus();
    }

    @Override
    public List<T> query(Filter<T> filter, Mapper<T> mapper) throws CoreException {
        List<T> all = store.findAll();
        return mapper.map(filter.filter(all));
    }


    @Override
    public void clear() throws CoreException {
        store.clear();
    }

    @Override
    public Optional<T> findBy(TextValue id) throws CoreException {
        return store.findBy(id);
    }

    @Override
    public Synchronizer getGraph() {
        return this.cache.getGraph();
    }

    @Override
    public List<T> findAll() throws CoreException {
        return store.findAll();
    }
}
