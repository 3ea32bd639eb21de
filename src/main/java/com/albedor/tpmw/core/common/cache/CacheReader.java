/*
 * Read side of a cache: gives the value for an id and its synchronization status.
 */
package com.albedor.tpmw.core.common.cache;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

public interface CacheReader<T, K> {
    T get(K id) throws CoreException;

    SyncStatus getStatus(K id);
}
