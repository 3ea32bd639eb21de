/*
 * Abstract source of entities, looked up by TextValue id or listed in full. refresh reloads the
 * entities, and getGraph supplies the SyncState that RepositoryCache passes to
 * Synchronizer.create.
 */
package com.albedor.tpmw.core.f.repository;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.reset.Clearable;

import java.util.List;

public abstract class EntityStore<T> implements Clearable {

    public abstract Optional<T> findBy(TextValue id) throws CoreException;

    public abstract List<T> findAll() throws CoreException;

    /**
     * Called by RepositoryCache.Refresher before the listener is told that entities changed.
     */
    public abstract void refresh() throws CoreException;

    public abstract SyncState getGraph();
}
