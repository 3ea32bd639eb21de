package c.b.a.c0;

import app.auth.Connection;

public interface ConnectionStatus {
    /**
     * The connection was established.
     */
    void j(Connection connection);

    /**
     * The connection was lost or closed.
     */
    void n(Connection connection);
}
