/*
 * Reads a signed little-endian value from the first two bytes, and empty input gives -1.
 */
package app.auth2;

public final class ByteValue {
    public final int value;

    public ByteValue(byte[] data) {
        if (data.length == 1) {
            this.value = (int) data[0];
        } else if (data.length >= 2) {
            // {0x34, 0x12} gives 0x1234; only the high byte is sign-extended, and bytes after the
            // second are ignored.
            this.value = (data[1] << 8) | (data[0] & 0xFF);
        } else {
            this.value = -1;
        }
    }
}
