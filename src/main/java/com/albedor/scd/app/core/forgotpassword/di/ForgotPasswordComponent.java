package com.albedor.scd.app.core.forgotpassword.di;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.forgotpassword.ForgotPasswordView;
import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;

/**
 * Supplies the forgot password view with the user name the contact data vault holds.
 */
public final class ForgotPasswordComponent {

    private static final ForgotPasswordComponent INSTANCE = new ForgotPasswordComponent();

    public static ForgotPasswordComponent getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the page at once, with the stored user name as e-mail address (empty when no user
     * data is stored yet).
     *
     * @param view The view to load the page in
     */
    public void inject(ForgotPasswordView view) {
        ContactDataVault contactDataVault = ServiceLocator.getContactDataVault();
        UserDataModel userData = contactDataVault.getUserData();
        String email = userData != null && userData.getUsername() != null ? userData.getUsername() : "";
        view.loadForgotPasswordPage(email);
    }

    private ForgotPasswordComponent() {
    }
}
