package app.auth2;

/**
 * The manager as the signup connector is given it.
 */
final class ConnectionBridge {
    private final ConnectionManager manager;

    ConnectionBridge(ConnectionManager manager) {
        this.manager = manager;
    }
}
