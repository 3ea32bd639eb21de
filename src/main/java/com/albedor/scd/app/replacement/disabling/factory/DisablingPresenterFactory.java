/*
 * Builds a DisablingPresenterImpl around the AuthenticationManager taken from the AuthApp
 * dependency container, fetching it again on every create call.
 */
package com.albedor.scd.app.replacement.disabling.factory;

import com.albedor.scd.app.replacement.disabling.DisablingPresenter;
import com.albedor.scd.app.replacement.disabling.impl.DisablingPresenterImpl;
import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;

/**
 * Factory for creating disabling replacement presenters.
 */
public final class DisablingPresenterFactory {

    public static DisablingPresenter create() {
        final AuthenticationManager authService = AuthApp.getDependency().getAuthenticationManager();
        return new DisablingPresenterImpl(authService);
    }
}
