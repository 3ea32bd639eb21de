package c.b.a.c0;

import app.auth.Connection;

public interface ConnectionStatus {
    /**
     * The connection was established.
     */
    void onConnected(Connection connection);

    /**
     * The connection was lost or closed.
     */
    void onDisconnected(Connection connection);
}
