/*
 * Gives byte arrays value equality, a hash and copies. The several equality names share one rule,
 * as do the hash names and the copy names, so values that compare equal also hash alike.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Byte array comparison, hashing and copying for the ASN.1 values. Null arrays are equal only to
 * null and copy to null.
 */
final class ArrayUtil {
    static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    static boolean equalBytes(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    static boolean contentEquals(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    /**
     * The hash starts at length + 1 and walks from the last byte to the first, multiplying by 257
     * and then XORing in the signed byte. For {1}: hash = 2, then 2 * 257 = 514, and 514 ^ 1 =
     * 515. An empty array gives 1 and null gives 0.
     */
    static int hashBytes(byte[] data) {
        if (data == null) {
            return 0;
        }
        int i = data.length;
        int hash = i + 1;
        while (--i >= 0) {
            hash *= 257;
            hash ^= data[i];
        }
        return hash;
    }

    static int hashCode(byte[] data) {
        return hashBytes(data);
    }

    static int hashOf(byte[] data) {
        return hashBytes(data);
    }

    static int hash(byte[] data) {
        return hashBytes(data);
    }

    static byte[] copyOf(byte[] data) {
        return data != null ? data.clone() : null;
    }

    static byte[] copyBytes(byte[] data) {
        return copyOf(data);
    }

    /** Everything left on the stream. */
    static byte[] readAll(InputStream in) throws IOException {
        // Reads 4096-byte chunks until read reports end of stream and does not close the stream.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) >= 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
