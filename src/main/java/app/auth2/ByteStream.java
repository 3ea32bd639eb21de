/*
 * Byte stream with an available count, bulk read and write, and reset.
 */
package app.auth2;

public interface ByteStream {
    int available();

    int read(byte[] bytes);

    void reset();

    void write(byte[] bytes, int offset, int length);
}
