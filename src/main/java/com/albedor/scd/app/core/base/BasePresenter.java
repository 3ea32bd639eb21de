/*
 * Runs work off the caller's thread and reports the outcome to an ErrorView. runTask wraps a Task
 * in a BackgroundTask, hands its completion message and the current view to a ResultHandler, and
 * routes failures to handleFailure, which logs the error and shows an ErrorState built from its
 * code. runOnBackground queues plain actions on an executor created on first use.
 */
package com.albedor.scd.app.core.base;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.f.executor.BackgroundExecutor;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;
import com.albedor.tpmw.core.common.presenter.Presenter;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BasePresenter<V extends ErrorView> extends com.albedor.tpmw.core.common.presenter.BasePresenter<V> {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    private CombinedExecutor executor;

    public BasePresenter() {
    }

    private void handleResult(ResultHandler handler, Void result, Object message) {
        // The result argument is ignored; the handler gets the view from getView and the
        // completion message.
        handler.handle((ErrorView) this.getView(), message);
    }

    protected <O> void runTask(Task<O> task, ResultHandler<V, O> handler) {
        // Completion and failure handlers are registered before execute so neither outcome is
        // missed.
        BackgroundTask.ofSupplier(task::call).setCompletedHandler((result, message) -> this.handleResult(handler, result, message)).setFailureCallback(this::handleFailure).execute();
    }

    protected void handleFailure(CoreException error) {
        this.logger.error(error.getMessage(), error);
        this.runWithView(view -> {
            // The error code is mapped to the state the view displays.
            view.showError(ErrorState.fromCode(error.getCode()));
        });
    }

    protected void runOnBackground(Action action) {
        // Lazily creates a single-threaded executor on first use.
        if (this.executor == null) {
            this.executor = BackgroundExecutor.create(1);
        }

        // Reuses the same executor for every call after the first.
        this.executor.execute(action::run);
    }

    public interface Action {
        void run();
    }

    public interface Task<O> {
        O call() throws CoreException;
    }

    public interface ResultHandler<V extends ErrorView, O> {
        void handle(V view, O message);
    }
}
