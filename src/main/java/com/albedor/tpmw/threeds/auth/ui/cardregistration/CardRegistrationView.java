package com.albedor.tpmw.threeds.auth.ui.cardregistration;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * <p> View for card registration. </p>
 */
public interface CardRegistrationView {

    /**
     * <p> Displays a loading indicator. </p>
     */
    void showLoading();

    /**
     * <p> Displays the given result message. </p>
     *
     * @param messageKey message key or message to display
     * @param isSuccess  whether the result is a success
     */
    void showResult(String messageKey, boolean isSuccess);

    /**
     * <p> Propagates an error to the view. </p>
     *
     * @param errorKey error to display
     */
    void showError(CoreException errorKey);

    /**
     * <p> Finishes the view. </p>
     */
    void showProgress();
}
