/*
 * Writes and reads 32-bit ints as four bytes, most significant first; writeInt is the same as
 * intToBigEndian.
 */
package app.auth2;

/**
 * Big-endian int packing for the digests and block ciphers.
 */
final class ByteOps {
    static void intToBigEndian(int value, byte[] out, int offset) {
        out[offset] = (byte) (value >>> 24);
        out[offset + 1] = (byte) (value >>> 16);
        out[offset + 2] = (byte) (value >>> 8);
        out[offset + 3] = (byte) value;
    }

    static void writeInt(int value, byte[] out, int offset) {
        intToBigEndian(value, out, offset);
    }

    static int readInt(byte[] in, int offset) {
        // The first byte needs no mask: shifting by 24 pushes its sign extension out, so 80 00 00
        // 01 reads as 0x80000001.
        return (in[offset] << 24) | ((in[offset + 1] & 0xff) << 16) | ((in[offset + 2] & 0xff) << 8) | (in[offset + 3] & 0xff);
    }
}
