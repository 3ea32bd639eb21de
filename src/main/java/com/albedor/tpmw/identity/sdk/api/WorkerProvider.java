/*
 * Exposes a Synchronizer, the background worker that IdentityClient.create hands to SyncQueue.
 */
package com.albedor.tpmw.identity.sdk.api;

import com.albedor.tpmw.core.common.sync.Synchronizer;

public interface WorkerProvider {
    Synchronizer getWorker();
}
