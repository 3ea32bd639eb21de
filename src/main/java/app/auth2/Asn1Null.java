/*
 * Encodes the one shared null value as tag 5 with zero length and no content bytes.
 */
package app.auth2;

import java.io.IOException;

/**
 * a Null object.
 */
public final class Asn1Null extends NullValue {
    public final static Asn1Null INSTANCE = new Asn1Null();

	private final static byte[] EMPTY = new byte[0];

    @Override
    final void encode(Asn1OutputStream out) throws IOException
    {
		byte[] bytes = EMPTY;
		out.writeTag(5);
		out.writeLength(bytes.length);
		out.out.write(bytes);
    }

    @Override
    final boolean isConstructed() {
        return false;
    }

    @Override
    final int encodedLength() {
        // Counts one tag byte and one length byte, because the content is empty.
        return 1 + 1;
    }

	
};
