/*
 * Defers building its ASN.1 object: each call to open creates a new ForwardSyncRequest from the
 * stored encoding and the source's current contents. toAsn1Object calls open and turns an
 * IOException into an unchecked SyncException2 that keeps the message and cause.
 */
package app.auth2;

import java.io.IOException;

public final class StreamFactory implements Asn1Source2, Asn1Streamable {
    private final int encoding;
    private final Asn1Source source;

    StreamFactory(int i, Asn1Source source) {
        this.encoding = i;
        this.source = source;
    }

    @Override // app.auth2.Asn1Source2
    public final Asn1Object toAsn1Object() {
        try {
            return open();
        } catch (IOException e) {
            throw new SyncException2(e.getMessage(), e);
        }
    }

    @Override // app.auth2.Asn1Streamable
    public final Asn1Object open() throws IOException {
        return new ForwardSyncRequest(this.encoding, this.source.getContents());
    }
}
