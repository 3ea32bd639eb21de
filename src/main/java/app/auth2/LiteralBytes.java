/*
 * Holds a byte array as a primitive ASN.1 object. It encodes as tag byte 23, then a length, then
 * the bytes. It compares and hashes by content and renders the bytes as characters in toString.
 */
package app.auth2;

import java.io.IOException;

public class LiteralBytes extends Asn1Object
{

    /**
     * The constructor stores the caller's array without copying, so later changes to that array
     * change this object.
     */
    private byte data[];

    LiteralBytes(byte abyte0[])
    {
        data = abyte0;
    }

    @Override
    final boolean asn1Equals(Asn1Object asn1object)
    {
        if (!(asn1object instanceof LiteralBytes))
        {
            return false;
        } else
        {
            return ArrayUtil.contentEquals(data, ((LiteralBytes)asn1object).data);
        }
    }

    @Override
    final void encode(Asn1OutputStream asn1outputstream)
        throws IOException
    {
        asn1outputstream.writeByte(23);
        int j = data.length;
        asn1outputstream.writeLength(j);
        for (int i = 0; i != j; i++)
            asn1outputstream.writeByte(data[i]);

    }

    @Override
    final int encodedLength()
    {
        int i = data.length;
        // The total is one byte for the tag written in encode, plus the length field's size, plus
        // the content bytes.
        return StreamSizes.byteLength(i) + 1 + i;
    }

    @Override
    public int hashCode()
    {
        return ArrayUtil.hash(data);
    }

    @Override
    final boolean isConstructed()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return new String(StringUtil.toChars(data));
    }
}
