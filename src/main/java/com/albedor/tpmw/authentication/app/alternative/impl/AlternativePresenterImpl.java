/*
 * Switches an authentication flow to another step off the calling thread and reports progress to
 * the view. runAlternativeStep first shows loading, then a background task asks the switcher for
 * the new step. The returned step goes to onSwitchSucceeded and a CoreException goes to
 * onSwitchFailed, and each forwards to the view through runWithView.
 */
package com.albedor.tpmw.authentication.app.alternative.impl;

import com.google.common.annotations.VisibleForTesting;
import com.albedor.tpmw.authentication.app.alternative.AlternativePresenter;
import com.albedor.tpmw.authentication.app.alternative.AlternativeView;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.switcher.AuthSwitcher;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlternativePresenterImpl extends AlternativePresenter {

    private final Logger logger = LoggerFactory.getLogger(AlternativePresenterImpl.class);

    /**
     * Performs the actual switch; it is called only from inside the background task.
     */
    private final AuthSwitcher switcher;

    /**
     * Package-visible for tests; other callers go through create or the factory.
     */
    @VisibleForTesting
    AlternativePresenterImpl(AuthSwitcher switcher) {
        this.switcher = switcher;
    }

    public static AlternativePresenterImpl create(AuthSwitcher switcher) {
        return new AlternativePresenterImpl(switcher);
    }

    @Override
    public void runAlternativeStep(AuthFlowId flowId) {
        logger.debug("Finishing with alternative step.");

        runWithView(AlternativeView::showLoading);
        // The switch runs as a background task rather than on the caller's thread; success passes
        // the new step to the view and failure passes the exception.
        BackgroundTask.ofSupplier(() -> switchStep(flowId))
                .setCompletedCallback(this::onSwitchSucceeded)
                .setFailureCallback(this::onSwitchFailed)
                .execute();
    }

    private AuthStep switchStep(AuthFlowId toStep) throws CoreException {
        return switcher.switchTo(toStep);
    }

    private void onSwitchSucceeded(AuthStep authStep) {
        logger.debug("Alternative step switcher completed successfully.");
        runWithView(it -> it.showSuccess(authStep));
    }

    /**
     * Logged at error level, while the other steps of this presenter log at debug.
     */
    private void onSwitchFailed(CoreException exception) {
        logger.error("Alternative step switcher failed.", exception);
        runWithView(it -> it.showError(exception));
    }
}
