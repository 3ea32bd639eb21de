/*
 * Walks the ASN.1 objects in a byte array one object ahead of the caller. The constructor reads
 * the first object, and each nextElement returns the held object and reads the next.
 */
package app.auth2;

import java.io.IOException;
import java.util.Enumeration;

final class DerEnumeration implements Enumeration {
    private Object nextObject;
    private BufferedStream parser;

    public DerEnumeration(byte[] contents) {
        this.parser = new BufferedStream(contents);
        // Reading here means a malformed first object throws from the constructor.
        this.nextObject = readNextObject();
    }

    private Object readNextObject() {
        try {
            return this.parser.readObject();
        } catch (IOException e) {
            throw new SyncException2("malformed DER construction: ".concat(String.valueOf(e)), e);
        }
    }

    @Override // java.util.Enumeration
    public final boolean hasMoreElements() {
        // A null from readObject ends the enumeration.
        return this.nextObject != null;
    }

    @Override // java.util.Enumeration
    public final Object nextElement() {
        Object obj = this.nextObject;
        this.nextObject = readNextObject();
        return obj;
    }
}
