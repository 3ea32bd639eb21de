/*
 * Turns bytes into Base64 text bytes, four output characters for every three input bytes, with the
 * tail padded by the padding byte. encode reads only encodingTable and padding; decodingTable maps
 * each character back to its six-bit index and holds 0xff for every other character, so
 * initDecodingTable has to run again after a subclass changes encodingTable to keep the two tables
 * in step.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;

/**
 * Base64 with a replaceable alphabet and padding character: subclasses change encodingTable and
 * padding, then rebuild the decoding table.
 */
public class Base64Codec {
    protected final byte[] encodingTable = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };
    protected byte padding = '=';
    protected final byte[] decodingTable = new byte[128];

    public Base64Codec() {
        initDecodingTable();
    }

    protected final void initDecodingTable() {
        for (int i = 0; i < decodingTable.length; i++) {
            // Every slot starts at 0xff so that a byte outside the alphabet has no six-bit value.
            decodingTable[i] = (byte) 0xff;
        }
        for (int i = 0; i < encodingTable.length; i++) {
            decodingTable[encodingTable[i]] = (byte) i;
        }
    }

    public final byte[] encode(byte[] data, int offset, int length) {
        // The capacity is the exact output size: 4 input bytes give (4 + 2) / 3 * 4 = 8
        // characters.
        ByteArrayOutputStream out = new ByteArrayOutputStream((length + 2) / 3 * 4);
        int end = offset + length;
        int i = offset;
        for (; i + 2 < end; i += 3) {
            // Three bytes form 24 bits, cut into four six-bit indexes: "Man" is 0x4D616E, which
            // gives indexes 19, 22, 5 and 46, written as "TWFu".
            int b = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
            out.write(encodingTable[(b >>> 18) & 0x3f]);
            out.write(encodingTable[(b >>> 12) & 0x3f]);
            out.write(encodingTable[(b >>> 6) & 0x3f]);
            out.write(encodingTable[b & 0x3f]);
        }
        int left = end - i;
        // One byte left yields two characters and two paddings ("M" gives "TQ=="); two bytes left
        // yield three characters and one padding.
        if (left == 1) {
            int b = (data[i] & 0xff) << 16;
            out.write(encodingTable[(b >>> 18) & 0x3f]);
            out.write(encodingTable[(b >>> 12) & 0x3f]);
            out.write(padding);
            out.write(padding);
        } else if (left == 2) {
            int b = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8);
            out.write(encodingTable[(b >>> 18) & 0x3f]);
            out.write(encodingTable[(b >>> 12) & 0x3f]);
            out.write(encodingTable[(b >>> 6) & 0x3f]);
            out.write(padding);
        }
        return out.toByteArray();
    }
}
