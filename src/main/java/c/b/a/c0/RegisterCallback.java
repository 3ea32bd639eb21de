package c.b.a.c0;

import app.auth.Service;

public interface RegisterCallback {
    /**
     * The service was unregistered.
     */
    void onUnregistered(Service service);

    /**
     * The service was registered.
     */
    void onRegistered(Service service);
}
