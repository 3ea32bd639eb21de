/*
 * Callbacks a presenter uses to drive the auth screen: show data or errors, report signing and
 * verification results, and close.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.auth;

import com.albedor.tpmw.core.errors.CoreException;

import java.security.Signature;

public interface AuthView {

    void showAuthData(AuthData authData);

    void onSigned(String id, Signature signature);

    void showKeyValue(CoreException exception);

    void close();

    void showError(String message);

    void onVerified(String id, Signature signature);

}
