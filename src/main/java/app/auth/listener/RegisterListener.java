/*
 * Told when a service has finished registering or when its registration failed.
 */
package app.auth.listener;

import app.auth.Service;

public interface RegisterListener {
    void onRegistered(Service service);

    void onRegisterFailed(Service service);
}
