/*
 * Wraps a Synchronizer as a SyncQueue.SyncCallback so that IdentityClient.create can pass it to
 * SyncQueue.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.common.sync.SyncQueue;
import com.albedor.tpmw.core.common.sync.Synchronizer;

public final class WorkerAdapter implements SyncQueue.SyncCallback {

    public final Synchronizer worker;

    public WorkerAdapter(Synchronizer worker) {
        this.worker = worker;
    }
}
