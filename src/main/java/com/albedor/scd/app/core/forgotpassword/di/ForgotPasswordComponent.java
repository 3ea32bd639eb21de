package com.albedor.scd.app.core.forgotpassword.di;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.forgotpassword.ForgotPasswordView;
import com.albedor.scd.app.data.contact.ContactDataVault;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;

/**
 * Hands a forgot-password screen what it needs: the page is loaded at once with the user name
 * from the stored contact data.
 */
public final class ForgotPasswordComponent {

    private static final ForgotPasswordComponent INSTANCE = new ForgotPasswordComponent();

    private ForgotPasswordComponent() {
    }

    public static ForgotPasswordComponent getInstance() {
        return INSTANCE;
    }

    public void inject(ForgotPasswordView view) {
        view.loadForgotPasswordPage(storedUsername());
    }

    private static String storedUsername() {
        ContactDataVault vault = ServiceLocator.getContactDataVault();
        UserDataModel userData = vault == null ? null : vault.getUserData();
        return userData == null ? "" : userData.getUsername();
    }
}
