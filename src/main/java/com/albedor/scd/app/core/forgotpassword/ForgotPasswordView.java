package com.albedor.scd.app.core.forgotpassword;

/**
 * View that shows the forgot password web site.
 */
public interface ForgotPasswordView {

    /**
     * Used to load the forgot password page with the e-mail address filled in.
     *
     * @param initialEmail The user's e-mail address, empty when none is known
     */
    void loadForgotPasswordPage(String initialEmail);
}
