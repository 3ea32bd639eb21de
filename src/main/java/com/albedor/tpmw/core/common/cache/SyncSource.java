/*
 * Gives out the Synchronizer of an id, so callers can request syncs or observe them.
 */
package com.albedor.tpmw.core.common.cache;

import com.albedor.tpmw.core.common.sync.Synchronizer;

public interface SyncSource<K> {
    Synchronizer getSyncState(K id);
}
