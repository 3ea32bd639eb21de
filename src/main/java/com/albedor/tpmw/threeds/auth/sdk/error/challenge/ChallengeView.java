package com.albedor.tpmw.threeds.auth.sdk.error.challenge;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.ObserverRegistry;
import com.albedor.tpmw.threeds.auth.sdk.error.dialog.DialogContent;

/**
 * Interface class for views that render a challenge dialog
 */
public interface ChallengeView extends ObserverRegistry<ChallengeView.ChallengeViewListener> {

    /**
     * Interface class for listeners of a challenge dialog
     */
    interface ChallengeViewListener {
        /**
         * Signals that the challenge dialog was cancelled
         */
        void onCancel();
    }

    /**
     * Sets the otp of the challenge.
     *
     * @param value The otp value to be set
     */
    void setOtp(String value) throws CoreException;

    /**
     * Provides the dialog content for this view.
     *
     * @return the {@link DialogContent} for this view
     */
    DialogContent getDialogContent();

    /**
     * Indicates if the view should enable the input.
     *
     * @return <code>true</code> if the input should be enabled, otherwise <code>false</code>
     */
    boolean isInputEnabled();
}
