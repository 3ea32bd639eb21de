/*
 * Presenter that fetches the selectable options for an auth step and then submits the user's
 * choice. Both operations run as BackgroundTask jobs against the SelectionManager, with the step
 * held in the session field as the context of every call. Each task's completion and failure
 * callbacks forward to the matching SelectionView method through runWithView. Loading options
 * starts in onCreate, while each select call starts a new task of its own.
 */
package com.albedor.tpmw.authentication.app.selection.impl;

import com.albedor.tpmw.authentication.app.selection.SelectionPresenter;
import com.albedor.tpmw.authentication.app.selection.SelectionView;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.selection.SelectionManager;
import com.albedor.tpmw.authentication.selection.SelectionOptions;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectionPresenterImpl extends SelectionPresenter {

    private final Logger logger = LoggerFactory.getLogger(SelectionPresenterImpl.class);

    private final AuthStep session;
    private final SelectionManager repository;

    public SelectionPresenterImpl(AuthStep session, SelectionManager repository) {
        this.session = session;
        this.repository = repository;
    }

    private void onOptionsLoaded(List<SelectionOptions.Option> options) {
        logger.debug("Options loaded.");
        runWithView(task -> task.showOptions(options));
    }

    private void onLoadFailed(CoreException error) {
        logger.error("Preparation failed.", error);
        runWithView(task -> task.showLoadError(error));
    }

    private void onSelected(AuthStepResult result) {
        logger.debug("Selection successful.");
        runWithView(task -> task.showResult(result));
    }

    private void onSelectFailed(CoreException error) {
        runWithView(task -> task.showError(error));
    }

    /**
     * Declares CoreException so a failure from selectOption propagates out of the supplier to the
     * task's failure callback, onSelectFailed.
     */
    private AuthStepResult loadSelection(String optionKey) throws CoreException {
        return repository.selectOption(session, optionKey);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The loading state is requested before the task starts, so it is set ahead of either
        // callback.
        runWithView(SelectionView::showOptionsLoading);
        // loadOptions receives the session through setInput; a list result goes to onOptionsLoaded
        // and a CoreException to onLoadFailed.
        BackgroundTask.of(repository::loadOptions)
                .setInput(session)
                .setCompletedCallback(this::onOptionsLoaded)
                .setFailureCallback(this::onLoadFailed)
                .execute();
    }

    @Override
    public void select(String optionKey) {
        runWithView(SelectionView::showLoading);
        // Unlike onCreate, this task takes no input: the supplier closes over optionKey and reads
        // session itself.
        BackgroundTask.ofSupplier(() -> loadSelection(optionKey))
                .setCompletedCallback(this::onSelected)
                .setFailureCallback(this::onSelectFailed)
                .execute();
    }

}
