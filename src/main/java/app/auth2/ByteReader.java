/*
 * Reads bytes into a buffer, possibly failing with ProtocolError, and writes from an offset.
 */
package app.auth2;

public interface ByteReader {
    int read(byte[] bytes) throws ProtocolError;

    int write(byte[] bytes, int offset);
}
