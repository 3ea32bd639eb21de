/*
 * Connection stream whose connect does nothing and which opens itself, with an empty payload, once
 * configure returns.
 */
package app.auth2;

import java.io.IOException;

public final class ResponseReader extends NetConnection implements ConnectableStream {
    @Override
    public final void connect() throws IllegalArgumentException, IOException {
    }

    public ResponseReader() throws IOException {
    }

    @Override
    public final ConfigurableConnection configure(ConnectionManager2 connectionManager, String protocol, int port, boolean ssl) throws IOException {
        ConfigurableConnection out = super.configure(connectionManager, protocol, port, ssl);
        // Opens with an empty byte array right after the base configuration, so the returned
        // connection is already open.
        open(new byte[0]);
        return out;
    }
}
