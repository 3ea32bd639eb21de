/*
 * Wraps a string as ASN.1 universal tag 22, the IA5String tag, and keeps it as the bytes from
 * StringUtil.toBytes. getLabel and toString turn those bytes back into a String through
 * StringUtil.toChars. Equality and hashing work on the bytes.
 */
package app.auth2;

import java.io.IOException;
import java.util.Objects;

public final class StringValue extends Asn1Object implements Labeled {
    private byte[] data;

    public StringValue(String string) {
        this(Objects.requireNonNull(string, "string cannot be null"), false);
    }

    private StringValue(String string, boolean validate) {
        this.data= StringUtil.toBytes(string);
    }


    /**
     * Stores the given array itself, not a copy.
     */
    StringValue(byte[] string) {
        this.data = string;
    }

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    int encodedLength() {
        // Counts one tag byte, the bytes StreamSizes.byteLength reports for the length field, and
        // the content bytes.
        return 1 + StreamSizes.byteLength(data.length) + data.length;
    }

    @Override
    void encode(Asn1OutputStream out) throws IOException {
        byte[] string = this.data;
        out.writeTag(22);
        out.writeLength(string.length);
        out.out.write(string);
    }

    @Override
    public int hashCode() {
        return ArrayUtil.hashOf(data);
    }

    @Override
    boolean asn1Equals(Asn1Object o) {
        if (!(o instanceof StringValue)) {
            return false;
        }
        StringValue s = (StringValue)o;

        return ArrayUtil.areEqual(data, s.data);
    }

    @Override
    public String toString() {
        return getLabel();
    }

    @Override
    public String getLabel() {
        byte[] string = this.data;
        return new String(StringUtil.toChars(string));
    }
}
