/*
 * Holds the content bytes of a DER integer and writes them as tag byte 2, the length via
 * writeLength, then the bytes exactly as given.
 */
package app.auth2;

import java.io.IOException;
import java.math.BigInteger;

/**
 * DER primitive: integer
 *
 * @see Asn1Object
 */
public class ByteArrayBase extends Asn1Object {
    byte[] bytes;

    public ByteArrayBase(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        // Reads the bytes as big-endian two's complement, so {0xFF} prints -1.
        return new BigInteger(bytes).toString();
    }

    @Override
    final boolean asn1Equals(Asn1Object o) {
        if (!(o instanceof ByteArrayBase)) {
            return false;
        }
        ByteArrayBase other = (ByteArrayBase) o;
        return ArrayUtil.areEqual(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        int value = 0;
        // Each byte is shifted left 0 to 3 bits by index mod 4 and XORed in, so arrays with equal
        // content hash alike.
        for (int i = 0; i != bytes.length; i++)
            value ^= (bytes[i] & 0xff) << (i % 4);
        return value;
    }

    @Override
    final int encodedLength() {
        // One tag byte, plus the length-field size from StreamSizes.byteLength, plus the content;
        // e.g. 3 content bytes give 1 + byteLength(3) + 3.
        return 1 + StreamSizes.byteLength(bytes.length) + bytes.length;
    }

    @Override
    final void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        asn1OutputStream.writeByte(2);
        asn1OutputStream.writeLength(bytes.length);
        asn1OutputStream.out.write(bytes);
    }

    @Override
    final boolean isConstructed() {
        return false;
    }
}
