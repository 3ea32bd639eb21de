/*
 * Asn1OutputStream that writes an Asn1Source2 by converting it to its ASN.1 object and encoding
 * that into this stream, rejecting null.
 */
package app.auth2;

import java.io.IOException;
import java.io.OutputStream;

public final class MessageWriter extends Asn1OutputStream {
    public MessageWriter(OutputStream out) {
        super(out);
    }

    @Override
    public void writeObject(Asn1Source2 source) throws IOException {
        if (source == null) {
            throw new IOException("null object detected");
        }
        source.toAsn1Object().self2().encode(this);
    }
}
