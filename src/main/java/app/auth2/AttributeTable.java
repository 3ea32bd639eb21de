/*
 * Builds a lookup table from a Vector of small Vectors, keyed by each entry's first element and
 * storing a flag with bytes.
 */
package app.auth2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AttributeTable {
    public final Hashtable attributes;

    public AttributeTable(Vector v) {
        attributes = new Hashtable();

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            Vector s = (Vector) e.nextElement();
            // Two-element entries get a false flag. Three-element entries carry their own Boolean
            // flag. Any other size throws. A repeated key replaces the earlier value.
            if (s.size() != 3) {
                if (s.size() == 2) {
                    attributes.put(s.elementAt(0), new FlaggedBytes(false, (byte[]) s.elementAt(1)));
                } else {
                    throw new IllegalArgumentException("Bad sequence size: " + s.size());
                }
            } else {
                attributes.put(s.elementAt(0), new FlaggedBytes((Boolean) s.elementAt(1), (byte[]) s.elementAt(2)));
            }
        }
    }
}
