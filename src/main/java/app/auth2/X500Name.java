package app.auth2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Name read by Asn1StreamParser: a sequence of sets of (OID, value) pairs. entries maps each
 * attribute OID to its value; two names are equal when their entries are.
 */
public final class X500Name {
    public final Hashtable entries = new Hashtable();

    public X500Name(Vector rdnSequence) {
        for (Enumeration rdns = rdnSequence.elements(); rdns.hasMoreElements(); ) {
            Vector rdn = (Vector) rdns.nextElement();
            for (Enumeration pairs = rdn.elements(); pairs.hasMoreElements(); ) {
                Vector pair = (Vector) pairs.nextElement();
                if (pair.size() != 2) {
                    throw new IllegalArgumentException("Bad sequence size: " + pair.size());
                }
                Object value = pair.elementAt(1);
                entries.put(pair.elementAt(0), value != null ? value : "");
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof X500Name && entries.equals(((X500Name) o).entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
