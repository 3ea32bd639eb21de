/*
 * Keeps one core synchronizer per registered listener and uses it to hand the current PushConfig
 * to that listener. register builds a synchronizer around a SyncTask for the listener, using the
 * shared WorkScheduler and Clock, and asks it for a forced sync at once. request asks every stored
 * synchronizer for a forced sync, and unregister drops the listener's entry. The map is touched
 * only inside synchronized methods, so these three calls never interleave on one manager. A
 * SyncTask logs, rather than throws, when the provider has no config or the listener fails.
 */
package com.albedor.tpmw.pushnotification.sdk.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncAction;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;
import com.albedor.tpmw.pushnotification.sdk.sync.PushConfigProvider;
import com.albedor.tpmw.pushnotification.sdk.sync.Synchronizer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncManager implements Synchronizer {

    private final Logger logger = LoggerFactory.getLogger(com.albedor.tpmw.pushnotification.sdk.impl.SyncManager.class);
    private final PushConfigProvider configProvider;
    private final WorkScheduler backgroundWorker;
    private final Clock clock;
    /**
     * Keyed by the listener's equals and hashCode; each listener owns exactly one synchronizer for
     * as long as it stays registered.
     */
    private final Map<SyncListener, com.albedor.tpmw.core.common.sync.Synchronizer> synchronizers;

    public SyncManager(PushConfigProvider configProvider, WorkScheduler backgroundWorker, Clock clock) {
        this.configProvider = configProvider;
        this.backgroundWorker = backgroundWorker;
        this.clock = clock;
        this.synchronizers = new HashMap<>();
    }

    @Override
    public synchronized void unregister(SyncListener listener) {
        synchronizers.remove(listener);
    }

    @Override
    public synchronized void register(SyncListener listener) {
        // A repeated register of the same listener is ignored, so it neither replaces the
        // synchronizer nor triggers another forced sync.
        if (!synchronizers.containsKey(listener)) {
            com.albedor.tpmw.core.common.sync.Synchronizer synchronizer =
                    com.albedor.tpmw.core.common.sync.Synchronizer.create(
                    logger,
                    backgroundWorker,
                    clock,
                    new SyncTask(configProvider, listener),
                    new NoOpBackoff());
            synchronizers.put(listener, synchronizer);
            // The forced first sync lets a new listener receive the config without waiting for a
            // call to request.
            synchronizer.requestSync2(SyncPolicy.forcePolicy());
        }
    }

    @Override
    public synchronized void request() {
        // Loops over a copy of the map's values rather than the live view.
        for (com.albedor.tpmw.core.common.sync.Synchronizer synchronizer
                : new LinkedList<>(synchronizers.values())) {
            synchronizer.requestSync2(SyncPolicy.forcePolicy());
        }
    }

    /**
     * Sync action bound to one listener; each run reads the config afresh from the provider and
     * passes it only to that listener.
     */
    private static final class SyncTask implements SyncAction {

        private final Logger logger = LoggerFactory.getLogger(SyncTask.class);
        private final PushConfigProvider configProvider;
        private final SyncListener listener;

        /**
         * A CoreException from the listener is logged as a warning with the listener's simple
         * class name and swallowed, so the run still ends normally.
         */
        private void applyConfig(PushConfig config) {
            try {
                listener.sync(config);
            } catch (CoreException e) {
                String listenerSimpleName = listener.getClass().getSimpleName();
                logger.warn("Synchronizer [{}] failed.", listenerSimpleName, e);
            }
        }

        private SyncTask(PushConfigProvider configProvider, SyncListener listener) {
            this.configProvider = configProvider;
            this.listener = listener;
        }

        @Override
        public synchronized void run() {
            try {
                PushConfig pushConfig = configProvider.get();

                applyConfig(pushConfig);
            } catch (CoreException e) {
                logger.debug("Skipped sync, because PushConfig is not available.", e);
            }
        }
    }

    /**
     * Sync state that stores nothing and always reports a pending restart.
     */
    private static final class NoOpBackoff implements SyncState {

        @Override
        public Optional<Calendar> getLastSuccessTimestamp() {
            return Optional.absent();
        }

        @Override
        public void onSyncStarted() {

        }

        @Override
        public boolean hasPendingRestart() {
            // Returns true on every call, whatever sync callbacks came before, since no state is
            // kept.
            return true;
        }

        @Override
        public void clear() {

        }

        @Override
        public void onSyncSucceeded() {

        }
    }
}
