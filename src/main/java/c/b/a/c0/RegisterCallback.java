package c.b.a.c0;

import app.auth.Service;

public interface RegisterCallback {
    /**
     * The service was unregistered.
     */
    void a(Service service);

    /**
     * The service was registered.
     */
    void b(Service service);
}
