package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.fallback;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * View notified by a {@link FallbackController}.
 */
public interface FallbackView {
    /**
     * Both action callbacks take no arguments; what they trigger is left to the view.
     */
    void onPrimaryAction();

    void onSecondaryAction();

    /**
     * Called if an error was encountered.
     */
    void showError(CoreException e);

    void onAuthSuccess();
}
