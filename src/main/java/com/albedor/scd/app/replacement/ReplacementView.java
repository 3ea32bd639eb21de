package com.albedor.scd.app.replacement;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * A view for the replacement flow.
 */
public interface ReplacementView {

    /**
     * Shows that the replacement is in progress.
     */
    void showProgress();

    /**
     * Called on error.
     *
     * @param exception the exception caused by the error
     */
    void onError(CoreException exception);

    /**
     * Called after TOKEN gets received.
     *
     * @param token the TOKEN
     */
    void onToken(String token);
}
