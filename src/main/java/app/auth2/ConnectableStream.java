package app.auth2;

import java.io.IOException;

/**
 * A logical connection that is opened explicitly.
 */
interface ConnectableStream {
    void connect() throws IllegalArgumentException, IOException;
}
