package app.auth2;

import java.io.IOException;
import java.io.InputStream;

/**
 * A parser over the contents of a constructed value: its members one by one, its raw content
 * stream, all its members, or its tagged member read in full.
 */
public interface Asn1Source {
    StreamSource next() throws IOException;

    InputStream getStream() throws IOException;

    Asn1Encodables getContents() throws IOException;

    Asn1Object readTaggedObject(boolean constructed, int tagNo) throws IOException;
}
