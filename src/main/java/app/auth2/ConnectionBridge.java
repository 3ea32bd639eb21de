package app.auth2;

/**
 * The way the signup connector reaches the server: through the manager's server connection.
 */
final class ConnectionBridge {
    private final ConnectionManager manager;

    ConnectionBridge(ConnectionManager manager) {
        this.manager = manager;
    }

    /**
     * Sends a message (type code and JSON text); false when there is no connection.
     */
    boolean send(java.util.Vector message) {
        return manager.server.a(message) == 0;
    }
}
