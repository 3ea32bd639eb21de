/*
 * Byte-array helpers that copy a slice, cut a buffer into 256-byte blocks, and join several arrays
 * in order while skipping null entries.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteArrayUtils {
    /**
     * Returns a new array holding len bytes of src, starting at pos. System.arraycopy throws if
     * that range runs past the end of src.
     */
    public static byte[] copyRange(byte[] src, int pos, int len) {
        byte[] dst = new byte[len];
        System.arraycopy(src, pos, dst, 0, len);
        return dst;
    }

    /**
     * A buffer of 256 bytes or fewer comes back as a single block, which is the same array. A
     * longer buffer becomes length/256 full blocks, each copied separately. For example, 600 bytes
     * give two blocks that cover bytes 0 to 511.
     */
    public static byte[][] splitBlocks(byte[] buffer) {
        if (buffer.length > 256) {
            byte[][] blocks = new byte[(buffer.length / 256)][];
            int pos = 0;
            int i = 0;
            while (i < blocks.length) {
                blocks[i] = copyRange(buffer, pos, 256);
                pos += 256;
                i++;
            }
            return blocks;
        }
        return new byte[][]{buffer};
    }

    /**
     * Arguments are written in order and null entries are skipped.
     * ByteArrayOutputStream.write(byte[]) declares IOException, so any such exception is rethrown
     * as IllegalStateException.
     */
    public static byte[] concat(byte[]... bufRef) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int length = bufRef.length;
            for (int i = 0; i < length; i++) {
                byte[] buf = bufRef[i];
                if (buf != null) {
                    output.write(buf);
                }
            }
            return output.toByteArray();
        } catch (IOException e2) {
            throw new IllegalStateException(e2.getMessage(), e2);
        }
    }
}
