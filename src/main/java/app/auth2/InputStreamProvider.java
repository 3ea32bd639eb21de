package app.auth2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An interface describing a generic connection.
 */
public interface InputStreamProvider extends ConfigurableConnection
{
	/**
     * Open an input stream.
     */
    public InputStream openStream() throws IOException;

    /**
     * Open a data input stream.
     */
    public DataInputStream openDataStream() throws IOException;
}
