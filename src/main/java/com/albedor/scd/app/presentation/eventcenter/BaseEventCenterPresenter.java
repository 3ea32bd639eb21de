/*
 * Shared base for event-center presenters that holds an authorization service, a sync observable
 * and sync commands, and listens to sync events from onCreate until onDestroy. Subclasses run work
 * through executeTask, which moves a step to the background and routes a thrown CoreException to
 * handleFailure. When a sync starts, the synchronizer's current state is checked for a stored
 * exception, which is passed to the subclass's handleException.
 */
package com.albedor.scd.app.presentation.eventcenter;

import com.google.common.base.Optional;
import com.albedor.scd.app.core.base.BasePresenter;
import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.authorization.AuthorizationService;
import com.albedor.scd.app.authorization.SyncCommands;
import com.albedor.scd.app.authorization.SyncObservable;
import com.albedor.tpmw.core.errors.CoreException;

public abstract class BaseEventCenterPresenter<V extends ErrorView> extends BasePresenter<V> implements SyncObservable.Listener {
    private final AuthorizationService provider;
    private final SyncObservable subject;
    private final SyncCommands synchronizer;

    public BaseEventCenterPresenter(
            AuthorizationService provider,
            SyncObservable subject,
            SyncCommands synchronizer
    ) {
        super();
        this.provider = provider;
        this.subject = subject;
        this.synchronizer = synchronizer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Paired with removeObserver in onDestroy, so sync callbacks arrive only between
        // attach and detach.
        subject.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subject.removeObserver(this);
    }

    /**
     * Runs the step in the background; a CoreException it throws goes to handleFailure.
     */
    protected final void executeTask(final SyncStep step) {
        // Only CoreException is caught here; any other exception thrown by the step is not handled
        // inside this runnable.
        runOnBackground(() -> {
            try {
                step.run();
            } catch (CoreException exception) {
                handleFailure(exception);
            }
        });
    }

    protected final AuthorizationService getProvider() {
        return provider;
    }

    protected final SyncCommands getSynchronizer() {
        return synchronizer;
    }

    protected abstract void handleException(CoreException exception);

    @Override
    public void onSyncStarted() {
        // The Optional itself may be null as well as absent, so both are checked before anything
        // is forwarded.
        Optional<CoreException> exceptionOptional = synchronizer.getSyncState().getException();
        if (exceptionOptional != null && exceptionOptional.isPresent()) {
            // Each subclass decides here whether the error is reported or ignored in favour of
            // stored data.
            this.handleException(exceptionOptional.get());
        }
    }

    /**
     * Lets a step call synchronizer or provider methods that throw CoreException, which a plain
     * Runnable could not.
     */
    protected interface SyncStep {
        void run() throws CoreException;
    }
}
