package app.auth;

import c.b.a.f_2.ConnectionEvent;
import c.b.a.f_2.ConnectionState;

/**
 * The state of the server connection, as the connection listeners see it.
 */
public interface Connection {
    ConnectionState getAction();

    ConnectionEvent getEvent();
}
