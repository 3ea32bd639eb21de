/*
 * Primitive BER OCTET STRING: tag 4, then the length, then the content bytes.
 */
package app.auth2;

import java.io.IOException;

public final class OctetStringPrimitive extends Asn1Collection
{
    @Override
    final void encode(final Asn1OutputStream asn1OutputStream) throws IOException {
        final byte[] data = this.data;
        asn1OutputStream.writeByte(4);
        asn1OutputStream.writeLength(data.length);
        asn1OutputStream.out.write(data);
    }
    
    public OctetStringPrimitive(final byte[] array) {
        super(array);
    }
    
    @Override
    final boolean isConstructed() {
        return false;
    }
    
    @Override
    final int encodedLength() {
        // The same three parts that encode writes. Example: for 3 content bytes this is the
        // length-field size, plus 1 tag byte, plus 3.
        return StreamSizes.byteLength(this.data.length) + 1 + this.data.length;
    }
}
