/*
 * Presenter that checks submitted verification data for one auth step. verify puts the view into
 * progress and runs the VerificationManager call as a BackgroundTask with the data as input. It
 * forwards the outcome through runWithView: a result to showResult, a CoreException to showError.
 */
package com.albedor.tpmw.authentication.app.verification.impl;

import com.albedor.tpmw.authentication.app.verification.VerificationPresenter;
import com.albedor.tpmw.authentication.app.verification.VerificationView;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.VerificationData;
import com.albedor.tpmw.authentication.verification.VerificationManager;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

public final class VerificationPresenterImpl extends VerificationPresenter {

    /**
     * The step every verify call is made against, fixed for this presenter's lifetime.
     */
    private final AuthStep session;
    private final VerificationManager verifier;

    VerificationPresenterImpl(AuthStep session, VerificationManager verifier) {
        this.session = session;
        this.verifier = verifier;
    }

    /**
     * Declares CoreException so a failure from the manager reaches the task's failure callback,
     * onVerifyFailed.
     */
    private AuthStepResult doVerify(VerificationData data) throws CoreException {
        return verifier.verify(session, data);
    }

    public static VerificationPresenter create(AuthStep session, VerificationManager verifier) {
        return new VerificationPresenterImpl(session, verifier);
    }

    private void onVerified(AuthStepResult result) {
        runWithView(task -> task.showResult(result));
    }

    private void onVerifyFailed(CoreException error) {
        runWithView(task -> task.showError(error));
    }

    @Override
    public void verify(VerificationData data) {
        // Progress is requested before each task starts, so the view is in that state ahead of
        // either callback.
        runWithView(VerificationView::showProgress);
        BackgroundTask.of(this::doVerify)
                .setInput(data)
                .setCompletedCallback(this::onVerified)
                .setFailureCallback(this::onVerifyFailed)
                .execute();
    }
}
