/*
 * Contract for writing either a byte range or a string to an output stream supplied by the caller.
 */
package app.auth2;

import java.io.IOException;
import java.io.OutputStream;

public interface ByteSink {
    int writeBytes(byte[] data, int length, OutputStream output) throws IOException;

    int writeString(String text, OutputStream output) throws IOException;
}
