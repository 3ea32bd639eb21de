/*
 * Holds bytes that no caller can change: copyFrom and of copy their input, and toByteArray returns
 * a clone, while internalBytes hands out the array itself inside the package. equals compares
 * contents, and hashCode computes the array hash once and caches it.
 */
package app.auth2;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * An immutable sequence of bytes, the value of a bytes field. Equal content means equal strings.
 */
public final class ByteString {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;
    /**
     * Zero means the hash is not computed yet.
     */
    private int hash = 0;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return copyFrom(bytes, 0, bytes.length);
    }

    public static ByteString copyFrom(byte[] bytes, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return new ByteString(copy);
    }

    public static ByteString of(byte[] bytes) {
        return copyFrom(bytes);
    }

    public final int size() {
        return bytes.length;
    }

    public final boolean isEmpty() {
        return bytes.length == 0;
    }

    public final byte[] toByteArray() {
        return bytes.clone();
    }

    public final String toStringUtf8() {
        return new String(bytes, UTF_8);
    }

    public final CodedInput newCodedInput() {
        return CodedInput.newInstance(bytes, 0, bytes.length);
    }

    final byte[] internalBytes() {
        return bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof ByteString && Arrays.equals(bytes, ((ByteString) other).bytes);
    }

    @Override
    public final int hashCode() {
        int h = hash;
        if (h == 0) {
            h = Arrays.hashCode(bytes);
            // A real hash of 0 is stored as 1, or the cache would look empty and the hash would be
            // computed again on every call.
            if (h == 0) {
                h = 1;
            }
            hash = h;
        }
        return h;
    }

    @Override
    public final String toString() {
        // Only the size is shown, never the content.
        return "ByteString{size=" + bytes.length + "}";
    }
}
