package app.auth2;

import java.io.IOException;

/**
 * A connection to one url that ConnectionFactory opens; onClose runs when it is closed.
 */
public abstract class BaseConnection {
    protected ConfigurableConnection connection;

    public void open(String url) throws Exception {
        connection = ConnectionFactory.openConnection(url);
    }

    public final void close() {
        ConfigurableConnection open = connection;
        connection = null;
        if (open != null) {
            try {
                open.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        onClose();
    }

    protected void onClose() {
    }
}
