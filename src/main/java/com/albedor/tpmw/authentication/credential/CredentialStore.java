package com.albedor.tpmw.authentication.credential;

import com.albedor.tpmw.authentication.switcher.AuthSwitcher;

/**
 * The switch to the alternative step as the authentication component holds it.
 */
public interface CredentialStore extends AuthSwitcher {
}
