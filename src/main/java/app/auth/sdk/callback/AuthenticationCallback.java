/*
 * Told that a service has authenticated, with a result of unspecified type.
 */
package app.auth.sdk.callback;

import app.auth.Service;

public interface AuthenticationCallback {
    void onAuthenticated(Service service, Object result);
}
