package com.albedor.tpmw.transaction;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

/**
 * Transaction loader loads pages of transactions and keeps the sync state of each request.
 */
public interface TransactionLoader {
    /**
     * Loads the page described by the given {@code pageQuery} and stores it.
     * A {@link com.albedor.tpmw.core.errors.CoreException} is thrown if an error occurred during the loading of the page.
     */
    void load(PageQuery pageQuery) throws CoreException;

    /**
     * Returns the sync state of the given request.
     */
    SyncStatus getState(TransactionRequest viewId);
}
