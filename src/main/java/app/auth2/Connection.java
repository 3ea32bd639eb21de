package app.auth2;

import app.auth.Connectivity;

/**
 * Contract for a connection opened with a listener and closed with disconnect.
 */
public interface Connection {
    void connect(Connectivity.Listener listener);

    void disconnect();

    boolean isConnected();
}
