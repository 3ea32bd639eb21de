/*
 * Callbacks the alternative-step presenter drives: a loading state, then either the resulting step
 * or the failure.
 */
package com.albedor.tpmw.authentication.app.alternative;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.core.errors.CoreException;

public interface AlternativeView {

    void showError(CoreException exception);

    void showLoading();

    void showSuccess(AuthStep authStep);
}
