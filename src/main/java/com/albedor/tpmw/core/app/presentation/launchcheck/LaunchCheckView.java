package com.albedor.tpmw.core.app.presentation.launchcheck;

import com.albedor.tpmw.core.errors.CoreException;

public interface LaunchCheckView {

    /**
     * Called when the check was successful.
     */
    void onSkipped();

    /**
     * Called with the error when the launch check fails.
     */
    void onVerificationFailed(CoreException e);
}
