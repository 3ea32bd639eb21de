package c.b.a.d0.f;

import app.auth2.PushConfig;

/**
 * Gives the current push configuration, whose token the connect flow waits for.
 */
public interface TokenSource {
    PushConfig a();
}
