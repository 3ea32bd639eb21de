package app.auth2;

import java.io.IOException;

/**
 * A connection that ConnectionFactory opens; its streams come from the sub-interfaces.
 */
public interface ConfigurableConnection {
    void close() throws IOException;
}
