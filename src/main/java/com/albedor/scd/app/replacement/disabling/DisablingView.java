package com.albedor.scd.app.replacement.disabling;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Presentation interface for displaying progress of disabling replacement and the result.
 */
public interface DisablingView {

    /**
     * Shows progress of disabling.
     */
    void showProgress();

    /**
     * Called when error occurs during disabling.
     *
     * @param exception exception
     */
    void onDisableError(CoreException exception);

    /**
     * Called when replacement is disabled.
     */
    void onDisabled();
}
