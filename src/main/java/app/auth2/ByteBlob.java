/*
 * Keeps its own copy of a byte array, made once in the constructor. A null array fails at
 * bytes.length. getData returns the internal array itself, so callers can change the stored bytes.
 */
package app.auth2;

public final class ByteBlob implements ByteContainer {
    private byte[] data;

    public ByteBlob(byte[] bytes) {
        this(bytes, bytes.length);
    }

    private ByteBlob(byte[] bytes, int length) {
        this.data = new byte[length];
        System.arraycopy(bytes, 0, this.data, 0, length);
    }

    public final byte[] getData() {
        return this.data;
    }
}
