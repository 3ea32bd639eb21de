package com.albedor.tpmw.core.common.sync;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds a {@link SyncWorker}, a {@link SyncCallback} and the signals and counter for queued
 * synchronizations.
 */
public class SyncQueue {
    private final Logger logger = LoggerFactory.getLogger(SyncQueue.class);

    /**
     * SyncWorker and SyncCallback declare no methods, so these fields only hold the references
     * passed in.
     */
    private final SyncWorker worker;
    private final SyncCallback callback;
    private final Semaphore startSignal;
    private final Semaphore doneSignal;
    private final AtomicInteger pendingCount;

    /**
     * Worker used by the {@link SyncQueue}.
     */
    public interface SyncWorker {

    }

    /**
     * Callback used by the {@link SyncQueue}.
     */
    public interface SyncCallback {

    }

    /**
     * Creates a new SyncQueue.
     *
     * @param worker   the worker of this queue.
     * @param callback the callback of this queue.
     */
    public SyncQueue(final SyncWorker worker, final SyncCallback callback) {
        this.worker = worker;
        this.callback = callback;

        // Both semaphores start with zero permits, so any acquire blocks until a matching release.
        this.startSignal = new Semaphore(0);
        this.doneSignal = new Semaphore(0);
        // No synchronizations are pending when the queue is created.
        this.pendingCount = new AtomicInteger(0);
    }


}
