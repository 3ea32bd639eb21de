/*
 * Receives per-id callbacks: onChanged after a successful refresh, and onRemoved whenever that
 * id's Synchronizer notifies its observers.
 */
package com.albedor.tpmw.core.common.cache;

public interface CacheListener<K> {
    void onChanged(K id);

    void onRemoved(K id);
}
