package com.albedor.tpmw.pushnotification.sdk.sync;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

/**
 * Passes the {@code PushConfig} to registered listeners.
 */
public interface Synchronizer {

    /**
     * Unregisters the given listener.
     *
     * @param listener the listener to remove
     */
    void unregister(SyncListener listener);

    /**
     * Registers the given listener.
     *
     * @param listener the listener to add
     */
    void register(SyncListener listener);

    /**
     * Requests a sync of all registered listeners.
     */
    void request();

    /**
     * Each registered listener gets its own synchronizer in SyncManager, so one listener's failure
     * does not block the others.
     */
    interface SyncListener {

        /**
         * A CoreException thrown here is logged by SyncManager and not rethrown.
         */
        void sync(PushConfig config) throws CoreException;
    }
}
