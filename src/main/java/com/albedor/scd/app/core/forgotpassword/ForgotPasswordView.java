package com.albedor.scd.app.core.forgotpassword;

/**
 * Screen that shows the forgot-password page.
 */
public interface ForgotPasswordView {

    /**
     * @param initialEmail the user name to fill in on the page, "" when none is known
     */
    void loadForgotPasswordPage(String initialEmail);
}
