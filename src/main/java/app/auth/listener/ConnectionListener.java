package app.auth.listener;

import app.auth.Connection;

public interface ConnectionListener {
    /**
     * The connection's action (connecting, disconnecting) changed.
     */
    void notifyAction(Connection connection);

    /**
     * The connection was established or lost.
     */
    void notifyEvent(Connection connection);
}
