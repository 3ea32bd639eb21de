/*
 * Represents an ASN.1 object identifier and converts between dotted text such as "1.2.840" and DER
 * content bytes made of base-128 arcs. The string constructor validates the text, and the byte
 * constructor decodes the arcs back into text. getEncoded builds the content bytes once and caches
 * them for encode and encodedLength. intern reuses ObjectIdentifier instances through a static
 * table keyed by the last two content bytes.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

public class ObjectIdentifier2 extends Asn1Object {
    private static ObjectIdentifier[][] encodingCache = new ObjectIdentifier[256][];
    private byte[] encoded;
    public String identifier;

    @Override // app.auth2.Asn1Object
    final void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        byte[] encoded = getEncoded();
        // Tag 6 is the ASN.1 universal tag for OBJECT IDENTIFIER.
        asn1OutputStream.writeTag(6);
        asn1OutputStream.writeLength(encoded.length);
        asn1OutputStream.out.write(encoded);
    }

    @Override // app.auth2.Asn1Object
    final boolean isConstructed() {
        return false;
    }

    public String toString() {
        return this.identifier;
    }

    public int hashCode() {
        return this.identifier.hashCode();
    }

    @Override // app.auth2.Asn1Object
    final boolean asn1Equals(Asn1Object obj) {
        if (!(obj instanceof ObjectIdentifier2)) {
            return false;
        }
        return this.identifier.equals(((ObjectIdentifier2) obj).identifier);
    }

    @Override // app.auth2.Asn1Object
    final int encodedLength() throws IOException {
        int length = getEncoded().length;
        // Counts one tag byte, then the size StreamSizes.byteLength reports for the length, then
        // the contents, matching the three writes in encode.
        return StreamSizes.byteLength(length) + 1 + length;
    }

    protected final byte[] getEncoded() {
        if (this.encoded == null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            writeIdentifierContents(byteArrayOutputStream);
            this.encoded = byteArrayOutputStream.toByteArray();
        }
        return this.encoded;
    }

    private void writeIdentifierContents(ByteArrayOutputStream byteArrayOutputStream) {
        OidTokenizer tokenizer = new OidTokenizer(this.identifier);
        // the first two arcs share one value
        long parseInt = (Integer.parseInt(tokenizer.nextToken()) * 40) + Integer.parseInt(tokenizer.nextToken());
        // For "1.2.840" the combined value is 1*40+2 = 42, written as 0x2A, and 840 follows as
        // 0x86 0x48.
        nextArc:
        while (true) {
            writeBase128Long(byteArrayOutputStream, parseInt);
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // Tokens shorter than 18 digits are below 10^17 and fit in a long. Longer ones are
                // written through BigInteger. The continue goes back to the loop top, where the
                // long is written.
                if (token.length() < 18) {
                    parseInt = Long.parseLong(token);
                    continue nextArc;
                }
                writeBase128BigInteger(byteArrayOutputStream, new BigInteger(token));
            }
            return;
        }
    }

    private static void writeBase128Long(ByteArrayOutputStream byteArrayOutputStream, long value) {
        // Fills a 9-byte buffer from the end with 7 bits per byte, and only the last byte lacks
        // the high bit. For 840, bytes[8] = 72, then value 6 gives bytes[7] = 0x86, and the two
        // bytes from index 7 are written.
        int i = 8;
        byte[] bytes = new byte[8 + 1];
        bytes[8] = (byte) (((int) value) & 127);
        while (value >= 128) {
            value >>= 7;
            i--;
            bytes[i] = (byte) ((((int) value) & 127) | 128);
        }
        byteArrayOutputStream.write(bytes, i, bytes.length - i);
    }

    private static void writeBase128BigInteger(ByteArrayOutputStream byteArrayOutputStream, BigInteger bigInteger) {
        // This is the number of 7-bit groups, rounded up. A zero value has bit length 0 and is
        // written as a single zero byte.
        int bitLength = (bigInteger.bitLength() + 6) / 7;
        if (bitLength == 0) {
            byteArrayOutputStream.write(0);
            return;
        }
        byte[] bytes = new byte[bitLength];
        int i = bitLength - 1;
        for (int i2 = i; i2 >= 0; i2--) {
            bytes[i2] = (byte) ((bigInteger.intValue() & 127) | 128);
            bigInteger = bigInteger.shiftRight(7);
        }
        // Every group was set with the high bit, so clearing it on the final byte marks where the
        // arc ends.
        bytes[i] = (byte) (bytes[i] & Byte.MAX_VALUE);
        byteArrayOutputStream.write(bytes, 0, bitLength);
    }

    public ObjectIdentifier2(String str) {
        if (isValidOid(str)) {
            this.identifier = str;
            return;
        }
        throw new IllegalArgumentException("string " + str + " not an OID");
    }

    ObjectIdentifier2(byte[] contents) {
        StringBuffer stringBuffer = new StringBuffer();
        long value = 0;
        BigInteger bigInteger = null;
        boolean first = true;
        for (int i = 0; i != contents.length; i++) {
            int octet = contents[i] & 255;
            // 36028797018963968 is 2^55, which keeps value*128 + 127 below Long.MAX_VALUE. Past
            // it, the arc continues in a BigInteger.
            if (value < 36028797018963968L) {
                value = (value * 128) + (octet & 127);
                if ((octet & 128) != 0) {
                    continue;
                }
                // Splits only the first decoded value. A quotient of 0 or 1 by 40 becomes the
                // first arc, and that multiple of 40 is subtracted; anything higher gives arc 2
                // minus 80. For 0x2A 0x86 0x48, 42 gives "1.2", then 6*128+72 = 840 gives
                // "1.2.840".
                if (first) {
                    int arc = ((int) value) / 40;
                    if (arc != 0) {
                        if (arc != 1) {
                            stringBuffer.append('2');
                            value -= 80;
                        } else {
                            stringBuffer.append('1');
                            value -= 40;
                        }
                    } else {
                        stringBuffer.append('0');
                    }
                    first = false;
                }
                stringBuffer.append('.');
                stringBuffer.append(value);
            } else {
                if (bigInteger == null) {
                    bigInteger = BigInteger.valueOf(value);
                }
                bigInteger = bigInteger.shiftLeft(7).or(BigInteger.valueOf(octet & 127));
                if ((octet & 128) != 0) {
                    continue;
                }
                stringBuffer.append('.');
                stringBuffer.append(bigInteger);
                bigInteger = null;
            }
            value = 0;
        }
        this.identifier = stringBuffer.toString();
    }

    /**
     * The text must start with 0, 1 or 2 and a dot. Scanning right to left down to index 2, only
     * digits and dots may appear, and each dot needs digits after it. So "1.2." and "1..2" fail,
     * while "1.2.840" passes.
     */
    private static boolean isValidOid(String str) {
        if (str.length() < 3 || str.charAt(1) != '.') {
            return false;
        }
        char charAt = str.charAt(0);
        if (charAt < '0' || charAt > '2') {
            return false;
        }
        int length = str.length() - 1;
        boolean seenDigit = false;
        while (length >= 2) {
            char charAt2 = str.charAt(length);
            if ('0' <= charAt2 && charAt2 <= '9') {
                seenDigit = true;
            } else {
                if (charAt2 != '.') {
                    return false;
                }
                if (!seenDigit) {
                    return false;
                }
                seenDigit = false;
            }
            length--;
        }
        return seenDigit;
    }

    /**
     * Contents under 3 bytes are never cached. Otherwise the row is the second-to-last byte and
     * the column is the last byte. The slots [row][column], [row+1][column] and [row+1][column+1]
     * are tried in turn, wrapping at 256. An equal match is returned and the first empty slot is
     * filled. If all three slots are taken, an uncached instance is returned.
     */
    static ObjectIdentifier intern(byte[] contents) {
        if (contents.length < 3) {
            return new ObjectIdentifier(contents);
        }
        int row = (contents[contents.length - 2] & 255) ^ 0;
        ObjectIdentifier[] bucket = encodingCache[row];
        if (bucket == null) {
            bucket = new ObjectIdentifier[256];
            encodingCache[row] = bucket;
        }
        int lastIndex = contents.length - 1;
        int column = contents[lastIndex] & 255;
        ObjectIdentifier cached = bucket[column];
        if (cached == null) {
            ObjectIdentifier created = new ObjectIdentifier(contents);
            bucket[column] = created;
            return created;
        } else if (ArrayUtil.areEqual(contents, cached.getEncoded())) {
            return cached;
        } else {
            int nextRow = (row + 1) % 256;
            ObjectIdentifier[] nextBucket = encodingCache[nextRow];
            if (nextBucket == null) {
                nextBucket = new ObjectIdentifier[256];
                encodingCache[nextRow] = nextBucket;
            }
            ObjectIdentifier cached2 = nextBucket[column];
            if (cached2 == null) {
                ObjectIdentifier created2 = new ObjectIdentifier(contents);
                nextBucket[column] = created2;
                return created2;
            } else if (ArrayUtil.areEqual(contents, cached2.getEncoded())) {
                return cached2;
            } else {
                int nextColumn = (column + 1) % 256;
                ObjectIdentifier cached3 = nextBucket[nextColumn];
                if (cached3 == null) {
                    ObjectIdentifier created3 = new ObjectIdentifier(contents);
                    nextBucket[nextColumn] = created3;
                    return created3;
                } else if (ArrayUtil.areEqual(contents, cached3.getEncoded())) {
                    return cached3;
                } else {
                    return new ObjectIdentifier(contents);
                }
            }
        }
    }
}
