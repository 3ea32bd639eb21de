/*
 * Drives the disabling of replacement. run shows progress on the view, then clears the replacement
 * through AuthenticationManager in a background task. It forwards success or failure to the view
 * and logs each outcome. Every view call goes through runWithView from the base presenter.
 */
package com.albedor.scd.app.replacement.disabling.impl;

import com.albedor.scd.app.replacement.disabling.DisablingPresenter;
import com.albedor.scd.app.replacement.disabling.DisablingView;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of {@link DisablingPresenter}.
 */
public class DisablingPresenterImpl extends DisablingPresenter {

    private final Logger logger = LoggerFactory.getLogger(DisablingPresenterImpl.class);

    private final AuthenticationManager authService;

    public DisablingPresenterImpl(AuthenticationManager authService) {
        this.authService = authService;
    }

    @Override
    public void run() {
        // Progress is shown before the task starts, so the view reflects the pending work even if
        // the task finishes quickly.
        runWithView(DisablingView::showProgress);
        BackgroundTask.ofRunnable(authService::clearReplacement)
                .setCompletedAction(this::onDisableSucceeded)
                .setFailureCallback(this::onDisableFailed)
                .execute();
    }

    private void onDisableFailed(CoreException exception) {
        logger.warn("Replacement disabling failed.", exception);
        runWithView(view -> view.onDisableError(exception));
    }

    private void onDisableSucceeded() {
        logger.debug("Replacement is disabled.");
        runWithView(DisablingView::onDisabled);
    }
}
