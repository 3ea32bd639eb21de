/*
 * Loads, refreshes and reports sync state per id; SyncRegistry seeds each Synchronizer from
 * getState, and refresh runs inside each synchronization.
 */
package com.albedor.tpmw.core.common.cache;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.reset.Clearable;

public abstract class CacheLoader<T, K> implements Clearable {
    public abstract T load(K id) throws CoreException;

    public abstract void refresh(K id) throws CoreException;

    public abstract SyncState getState(K id);
}
