/*
 * DER output stream that encodes each written object through its own ASN.1 form.
 */
package app.auth2;

import java.io.IOException;
import java.io.OutputStream;

public final class DerOutput extends Asn1OutputStream {

    public DerOutput(OutputStream os) {
        super(os);
    }

    @Override
    final Asn1OutputStream self() {
        return this;
    }

    @Override
    final Asn1OutputStream self2() {
        return this;
    }

    @Override
    public final void writeObject(Asn1Source2 obj) throws IOException {
        // A null argument is reported as an IOException instead of failing later during encoding.
        if (obj == null) {
            throw new IOException("null object detected");
        }

        obj.toAsn1Object().self().encode(this);
    }
}
