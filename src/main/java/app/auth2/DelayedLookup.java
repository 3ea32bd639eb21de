/*
 * Holds what is needed to read one tagged ASN.1 object later: a source, a strict flag and a depth,
 * all handed to contents.readTaggedObject each time open runs.
 */
package app.auth2;

import java.io.IOException;

public final class DelayedLookup implements Asn1Source2, Asn1Streamable {
    private boolean strict;
    private int depth;
    private Asn1Source contents;

    DelayedLookup(boolean strict, int depth, Asn1Source contents) {
        this.strict = strict;
        this.depth = depth;
        this.contents = contents;
    }

    @Override
    public final Asn1Object open() throws IOException {
        return this.contents.readTaggedObject(this.strict, this.depth);
    }

    @Override
    public final Asn1Object toAsn1Object() {
        try {
            return open();
        } catch (IOException e) {
            // Only the IOException's message is carried into SyncException2; the cause is not
            // passed on.
            throw new SyncException2(e.getMessage());
        }
    }
}
