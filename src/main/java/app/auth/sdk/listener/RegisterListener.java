package app.auth.sdk.listener;

import app.auth.sdk.Service;

public interface RegisterListener {
    void onRegistered(Service service);

    /**
     * The server accepted the signup code and the registration is still being completed.
     */
    void onRegistering(Service service);
}
