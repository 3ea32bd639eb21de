package app.auth2;

import app.auth.callback.ConnectionCallback;

/**
 * Contract for a connection opened with a listener and closed with disconnect.
 */
public interface Connection {
    void connect(ConnectionCallback listener);

    void disconnect();

    boolean isConnected();
}
