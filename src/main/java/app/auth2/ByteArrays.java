/*
 * Static helpers for byte arrays: joining two arrays, an order-sensitive additive sum, full and
 * prefix equality, copying a range, and big-endian encoding of a long. Methods differ on null:
 * union and the equality checks accept null, while subBytes and subBytesFrom throw.
 */
package app.auth2;

public final class ByteArrays {

    /**
     * Returns a followed by b in a new array, and a null side counts as empty. For example,
     * a={1,2} with b=null gives {1,2}, but two nulls throw.
     */
    public static byte[] union(byte[] a, byte[] b) {
        if (a == null && b == null) {
            throw new RuntimeException("Please initialize arrays for union.");
        }
        int i = 0;
        int length = (a != null ? a.length : 0) + (b != null ? b.length : 0);
        byte[] newBytes = new byte[length];
        if (a != null) {
            System.arraycopy(a, 0, newBytes, 0, a.length);
            i = 0 + a.length;
        }
        if (b != null) {
            System.arraycopy(b, 0, newBytes, i, b.length);
        }
        return newBytes;
    }

    public static int checksum(byte[] a) {
        int i = 0;
        int i2 = 0;
        while (i < a.length) {
            // Each byte is sign-extended and then shifted left by its index mod 4, so {1,1,1,1,1}
            // sums 1+2+4+8+1 = 16. A byte of -1 subtracts instead of adding, and overflow wraps.
            i2 += a[i] << (i % 4);
            i++;
        }
        return i2;
    }

    public static boolean arrayEquals(byte[] a, byte[] b) {
        boolean result = false;
        // The same reference, including both null, counts as equal before any null or length
        // check.
        if (b == a) {
            return true;
        }

        if (b == null || a == null) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        result = arrayEqualsPrefix(a, b, a.length);

        return result;
    }

    /**
     * Compares only the first prefixLength bytes. A prefixLength beyond either array's length
     * throws ArrayIndexOutOfBoundsException, and zero or a negative value gives true.
     */
    public static boolean arrayEqualsPrefix(byte[] a, byte[] b, int prefixLength) {
        boolean result = true;
        if (b == a) {
            return true;
        }

        if (b == null || a == null) {
            return false;
        }

        for (int index = 0; index < prefixLength; index++) {
            result = (a[index] == b[index]);

            if (!result) {
                break;
            }
        }

        return result;
    }

    public static byte[] subBytesFrom(byte[] a, int index) {
        int maxLen = 0;
        if (a != null) {
            // With index 3 on a 10-byte array this copies the last 7 bytes. For null the length
            // stays 0 and subBytes throws.
            maxLen = a.length - index;
        }
        return subBytes(a, index, maxLen);
    }

    public static byte[] subBytes(byte[] a, int index, int maxLen) {
        if (a == null) {
            throw new RuntimeException("Please initialize array before subbyte.");
        }
        // Only the end position is checked here: a negative maxLen fails in new byte[], and a
        // negative index fails in System.arraycopy.
        if (a.length < (index + maxLen)) {
            throw new RuntimeException("Subbyte request exceeds availble bytes.");
        }
        byte[] result = new byte[maxLen];
        System.arraycopy(a, index, result, 0, maxLen);
        return result;
    }

    public static byte[] longToBytes(long x) {
        // Writes the long big-endian, most significant byte first, so 0x0102 gives six zero bytes
        // followed by 0x01 and 0x02.
        byte[] buffer = new byte[8];
        buffer[0] = (byte) (x >> 56);
        buffer[1] = (byte) (x >> 48);
        buffer[2] = (byte) (x >> 40);
        buffer[3] = (byte) (x >> 32);
        buffer[4] = (byte) (x >> 24);
        buffer[5] = (byte) (x >> 16);
        buffer[6] = (byte) (x >> 8);
        buffer[7] = (byte) (x);
        return buffer;
    }
}
