/*
 * Callbacks a dashboard presenter uses to report failure or readiness.
 */
package com.albedor.scd.app.presentation.dashboard;

import com.albedor.tpmw.core.errors.CoreException;

public interface DashboardView {
    void showError(CoreException exception);

    void showContent();
}
