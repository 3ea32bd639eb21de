/*
 * Copies the String elements of a Vector into identifiers; the first element that is not a String,
 * null included, aborts construction with IllegalArgumentException.
 */
package app.auth2;

import java.util.Vector;

public final class ObjectIdList {
    public final Vector identifiers = new Vector();

    public ObjectIdList(Vector oidVector) {
        for (int i = 0; i != oidVector.size(); i++) {
            Object elementAt = oidVector.elementAt(i);
            if (elementAt instanceof String) {
                this.identifiers.addElement(elementAt);
            } else {
                throw new IllegalArgumentException("Only ObjectIdentifiers allowed in ExtendedKeyUsage.");
            }
        }
    }
}
