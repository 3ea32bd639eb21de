/*
 * Launch check that runs resetApp of the given AppResetter on a BackgroundTask and reports to the
 * LaunchCheckView through runWithView. Completion calls onSkipped, and failure calls
 * onVerificationFailed with the CoreException.
 */
package com.albedor.tpmw.core.app.presentation.launchcheck.impl;

import com.albedor.tpmw.core.app.presentation.launchcheck.LaunchCheckPresenter;
import com.albedor.tpmw.core.app.presentation.launchcheck.LaunchCheckView;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.AppResetter;

public class LaunchCheckPresenterImpl extends LaunchCheckPresenter {

    private final AppResetter safetyCheck;

    /**
     * Package-private, so code outside this package creates instances through create.
     */
    LaunchCheckPresenterImpl(AppResetter safetyCheck) {
        this.safetyCheck = safetyCheck;
    }

    /**
     * Return a new instance of {@link LaunchCheckPresenterImpl}.
     */
    public static LaunchCheckPresenter create(AppResetter safetyCheck) {
        return new LaunchCheckPresenterImpl(safetyCheck);
    }

    private void notifySkipped() {
        runWithView(LaunchCheckView::onSkipped);
    }

    private void notifyFailed(CoreException e) {
        runWithView(v -> v.onVerificationFailed(e));
    }

    @Override
    public void start() {
        // Each call to start launches a new task; the view hears of it only once that task
        // completes or fails.
        BackgroundTask.ofRunnable(safetyCheck::resetApp)
            .setCompletedAction(this::notifySkipped)
            .setFailureCallback(this::notifyFailed)
            .execute();
    }
}
