/*
 * Wraps a byte array as an ASN.1 primitive that encodes under tag 28, writing the array unchanged
 * as its content. Its label is '#' followed by the uppercase hex of whatever
 * Asn1OutputStream.writeObject produces for this object, and toString returns that same label.
 * Equality and hashing look only at the stored bytes.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitString extends Asn1Object implements Labeled {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * The constructor stores the caller's array without copying it, so later changes to that array
     * show up in encoding, hashing and equality.
     */
    private byte[] bytes;

    @Override
    final void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        byte[] octets = getOctets();
        asn1OutputStream.writeTag(28);
        asn1OutputStream.writeLength(octets.length);
        asn1OutputStream.out.write(octets);
    }

    public BitString(byte[] bytes) {
        this.bytes = bytes;
    }

    private byte[] getOctets() {
        return this.bytes;
    }

    @Override
    public final String getLabel() {
        StringBuffer stringBuffer = new StringBuffer("#");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            new Asn1OutputStream(byteArrayOutputStream).writeObject(this);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            for (int i = 0; i != byteArray.length; i++) {
                char[] hexDigits = HEX_DIGITS;
                // Each byte becomes two hex digits, high nibble first. The & 15 drops
                // sign-extended bits, so byte 0xAB (-85) gives 'A' then 'B'.
                stringBuffer.append(hexDigits[(byteArray[i] >>> 4) & 15]);
                stringBuffer.append(hexDigits[byteArray[i] & 15]);
            }
            return stringBuffer.toString();
        } catch (IOException e) {
            // The IOException is wrapped because getLabel, and so toString, cannot throw checked
            // exceptions.
            throw new RuntimeException("internal error encoding BitString");
        }
    }

    @Override
    final boolean isConstructed() {
        return false;
    }

    @Override
    public final int hashCode() {
        return ArrayUtil.hashBytes(this.bytes);
    }

    @Override
    final int encodedLength() {
        // One tag byte, plus the size of the length header as given by StreamSizes, plus the
        // content bytes.
        return StreamSizes.byteLength(this.bytes.length) + 1 + this.bytes.length;
    }

    @Override
    final boolean asn1Equals(Asn1Object other) {
        if (!(other instanceof BitString)) {
            return false;
        }
        return ArrayUtil.equalBytes(this.bytes, ((BitString) other).bytes);
    }

    @Override
    public final String toString() {
        return getLabel();
    }
}
