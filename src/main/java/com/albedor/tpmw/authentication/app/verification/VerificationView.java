/*
 * View side of verification: a progress state while checking, then either an error or the step
 * result.
 */
package com.albedor.tpmw.authentication.app.verification;

import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

public interface VerificationView {

    void showProgress();

    void showError(CoreException error);

    void showResult(AuthStepResult result);

}
