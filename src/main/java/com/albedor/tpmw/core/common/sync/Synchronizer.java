package com.albedor.tpmw.core.common.sync;

import com.google.common.annotations.VisibleForTesting;
import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;

import org.slf4j.Logger;

/**
 * {@link Synchronizer} takes care of tracking the synchronization state. It also provides a
 * way of being notified of start and end of the synchronization. The class is thread safe.
 */
public class Synchronizer extends Subject<Synchronizer.SyncTask> {
    private final Logger logger;
    private final WorkScheduler worker;
    private final Clock settings;
    private final SyncAction action;
    private final SyncStateHolder state;
    /**
     * Guarded by lock. It is set when a request arrives while a run is active.
     */
    private boolean restartNeeded;
    private final Object lock;

    /**
     * Observer notified when a synchronization starts and when it completes.
     */
    public interface SyncTask {
        void run();
    }

    /**
     * Constructs a Synchronizer instance.
     *
     * @param logger the logger used to log the status
     * @param worker the worker to run the sync action
     * @param settings the clock passed to the sync policy
     * @param action the action to execute
     * @param state the state of the current synchronization
     */
    @VisibleForTesting
    Synchronizer(
            final Logger logger,
            final WorkScheduler worker,
            final Clock settings,
            final SyncAction action,
            final SyncStateHolder state) {
        this.logger = logger;
        this.worker = worker;
        this.settings = settings;
        this.action = action;
        this.state = state;
        this.restartNeeded = false;
        this.lock = new Object();
    }

    private void synchronize(final SyncPolicy policy) {
        boolean shouldStart;
        synchronized (lock) {
            // The status snapshot and the decision below happen under one lock, so two requests
            // cannot both start a run.
            final SyncStatus status = state.buildStatus();

            // A pending restart reported by SyncState overrides a negative policy.
            if (state.hasPendingRestart() || policy.shouldSynchronize(settings, status)) {
                if (!status.isSyncInProgress()) {
                    shouldStart = true;
                    restartNeeded = false;
                    // The flag is set before the lock is released, so any concurrent request sees
                    // a run in progress and only sets restartNeeded.
                    state.markSyncInProgress();
                    notifyObservers(SyncTask::run);
                    logger.debug("Synchronization in idle, so start it.");
                } else {
                    shouldStart = false;
                    // Any number of requests during one run collapse into a single extra run.
                    restartNeeded = true;
                    logger.debug("Synchronization already in progress, so it should restart again after completion.");
                }
            } else {
                shouldStart = false;
                logger.debug("Synchronization skipped.");
            }
        }

        if (shouldStart) {
            logger.debug("Synchronization started.");
            // The action runs outside the lock, so other requests and status reads are not blocked
            // while it works.
            runSyncLoop();
        }
    }

    private boolean finishSync(final CoreException error) {
        synchronized (lock) {
            // On restart, syncInProgress stays true, this run's error is dropped, and observers
            // are not notified.
            final boolean shouldResync = restartNeeded;
            restartNeeded = false;
            if (shouldResync) {
                logger.debug("Synchronization should be restarted.");
            } else {
                if (error == null) {
                    state.markSyncSucceeded();
                } else {
                    state.setLastError(error);
                }
                // The completion notification is sent once, after the last run of the loop.
                notifyObservers(SyncTask::run);
                logger.debug("Synchronization completed.");
            }
            return shouldResync;
        }
    }

    private WorkScheduler.WorkResult runScheduledSync(final SyncPolicy policy) {
        synchronize(policy);
        // This always returns SUCCESS. Failures are recorded in the sync state, not reported to
        // the scheduler.
        return WorkScheduler.WorkResult.SUCCESS;
    }

    // Runs the action again as long as a restart was requested while it was running.
    private void runSyncLoop() {
        CoreException error;
        try {
            action.run();
            error = null;
        } catch (CoreException e) {
            error = e;
        } catch (RuntimeException e) {
            // Runtime exceptions are wrapped, so every failure reaches finishSync and clears the
            // in-progress flag.
            error = CoreException.forError(CoreErrors.coreError101001())
                    .withMessage("A crash happened during synchronization.")
                    .withCause(e)
                    .build();
        }

        if (finishSync(error)) {
            logger.debug("Synchronization restarted.");
            // Each restart recurses, adding one stack frame.
            runSyncLoop();
        }
    }

    /**
     * Creates a {@link Synchronizer}.
     *
     * @param logger the logger used to log the status
     * @param worker the worker to run the sync action
     * @param settings the clock passed to the sync policy
     * @param action the action to execute
     * @param syncState the state of the current synchronization
     * @return a new instance of {@link Synchronizer}
     */
    public static Synchronizer create(
            final Logger logger,
            final WorkScheduler worker,
            final Clock settings,
            final SyncAction action,
            final SyncState syncState) {
        final SyncStateHolder stateHolder = new SyncStateHolder(syncState);
        return new Synchronizer(logger, worker, settings, action, stateHolder);
    }

    /**
     * Informs the {@link SyncState} through {@link SyncStateHolder#startSync()}.
     */
    public void resetState() {
        // This only forwards to SyncState.onSyncStarted. The in-progress flag, the last error and
        // restartNeeded are left as they are.
        state.startSync();
    }

    /**
     * Enqueues a synchronization request on the worker, checked against the given policy.
     */
    public void requestSync(final SyncPolicy policy) {
        // The policy is checked when the worker runs the task, not at enqueue time, so the status
        // may have changed by then.
        worker.enqueue(() -> runScheduledSync(policy));
    }

    /**
     * Same as {@link #requestSync(SyncPolicy)}.
     */
    public void requestSync2(final SyncPolicy policy) {
        requestSync(policy);
    }

    /**
     * Returns the current synchronization state.
     */
    public SyncStatus getStatus() {
        // Each call returns a fresh snapshot.
        return state.buildStatus();
    }
}
