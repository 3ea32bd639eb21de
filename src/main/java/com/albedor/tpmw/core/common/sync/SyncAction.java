package com.albedor.tpmw.core.common.sync;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * SyncActions runs the action needed to finish synchronization.
 */
public interface SyncAction {
    /**
     * Runs the synchronization action.
     */
    void run() throws CoreException;
}
