/*
 * Represents an ASN.1 BOOLEAN as a single content byte, with shared TRUE and FALSE instances for
 * 0xff and 0x00. encode writes universal tag 1, then length 1, then that byte.
 */
package app.auth2;

import java.io.IOException;

public class BooleanValue extends Asn1Object {
    private static final byte[] TRUE_BYTES = new byte[] { (byte)0xff};
    private static final byte[] FALSE_BYTES = new byte[] { 0 };

    public static final BooleanValue FALSE = new BooleanValue(false);
    public static final BooleanValue TRUE = new BooleanValue(true);

    private byte[] value;

    public BooleanValue(boolean value) {
        this.value = value ? TRUE_BYTES : FALSE_BYTES;
    }

    /**
     * Rejects any array whose length is not one. A zero byte reuses the shared false array, and
     * other bytes are stored as a private copy of the caller's array.
     */
    BooleanValue(byte[] value) {
        if (value.length != 1) {
            throw new IllegalArgumentException("byte value should have 1 byte in it");
        }

        if (value[0] == 0) {
            this.value = FALSE_BYTES;
        } else if (value[0] == 255) {
            this.value = TRUE_BYTES;
        } else {
            this.value = ArrayUtil.copyOf(value);
        }
    }

    /**
     * Returns the shared constants for 0x00 and 0xff. Any other byte gives a new instance, which
     * toString still shows as TRUE.
     */
    static BooleanValue fromOctetString(byte[] value) {
        if (value.length != 1) {
            throw new IllegalArgumentException("byte value should have 1 byte in it");
        }

        if (value[0] == 0) {
            return FALSE;
        } else if (value[0] == (byte)0xff) {
            return TRUE;
        } else {
            return new BooleanValue(value);
        }
    }

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    int encodedLength() {
        // One tag byte, one length byte and one content byte.
        return 3;
    }

    @Override
    void encode(Asn1OutputStream out) throws IOException {
        byte[] value = this.value;
        out.writeTag(1);
        out.writeLength(value.length);
        out.out.write(value);
    }

    @Override
    protected boolean asn1Equals(Asn1Object o) {
        // Compares only the content byte, so an instance holding 0x01 is not equal to TRUE.
        return (o != null && o instanceof BooleanValue && this.value[0] == ((BooleanValue)o).value[0]);
    }

    @Override
    public int hashCode() {
        return this.value[0];
    }

    @Override
    public String toString() {
        return (value[0] != 0) ? "TRUE" : "FALSE";
    }
}
