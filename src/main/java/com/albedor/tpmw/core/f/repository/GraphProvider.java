package com.albedor.tpmw.core.f.repository;

import com.albedor.tpmw.core.common.sync.Synchronizer;

/**
 * Provides access to the {@link Synchronizer}.
 */
public interface GraphProvider {
    /**
     * Lets callers start or observe synchronization.
     */
    Synchronizer getGraph();
}
