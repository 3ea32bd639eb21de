/*
 * Reads the whole source stream on each call and wraps the bytes as a primitive octet string;
 * toAsn1Object turns a read failure into an unchecked SyncException2 that keeps the message and
 * cause.
 */
package app.auth2;

import java.io.IOException;

public final class StreamSource2 implements Asn1Supplier {
    private Asn1Source source;

    StreamSource2(Asn1Source source) {
        this.source = source;
    }

    @Override
    public final Asn1Object openStream() throws IOException {
        return new OctetStringPrimitive(ArrayUtil.readAll(this.source.getStream()));
    }

    @Override
    public final Asn1Object toAsn1Object() {
        try {
            return openStream();
        } catch (IOException e) {
            throw new SyncException2(e.getMessage(), e);
        }
    }
}
