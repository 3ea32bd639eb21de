/*
 * Keeps a SET's members as Asn1Source2 items in the order given, and compares and hashes them
 * through their object forms. Both conversion forms give the same entries Vector to a new
 * TlvSequence or CountedList, so the member list is shared and not copied.
 */
package app.auth2;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base of the SET values: the members in the order given.
 */
public abstract class Asn1Vector extends Asn1Object {
    protected Vector entries = new Vector();

    protected Asn1Vector() {
    }

    protected Asn1Vector(Asn1Encodables v) {
        for (int i = 0; i != v.elements.size(); i++) {
            // Each element is cast, so an element that is not an Asn1Source2 throws
            // ClassCastException here.
            entries.addElement((Asn1Source2) v.elements.elementAt(i));
        }
    }

    public Enumeration getObjects() {
        return entries.elements();
    }

    public int size() {
        return entries.size();
    }

    @Override
    public int hashCode() {
        // Starts from the size and, for each member, multiplies by 17 and then XORs in the
        // member's hash, so order matters. An empty set gives 0, and one member with hash h gives
        // 17 ^ h.
        int hashCode = size();
        for (Enumeration e = getObjects(); e.hasMoreElements(); ) {
            hashCode *= 17;
            hashCode ^= ((Asn1Source2) e.nextElement()).toAsn1Object().hashCode();
        }
        return hashCode;
    }

    @Override
    final boolean asn1Equals(Asn1Object o) {
        if (!(o instanceof Asn1Vector)) {
            return false;
        }
        Asn1Vector other = (Asn1Vector) o;
        // The sizes are checked first, so s2 cannot run out inside the loop.
        if (size() != other.size()) {
            return false;
        }
        Enumeration s1 = getObjects();
        Enumeration s2 = other.getObjects();
        while (s1.hasMoreElements()) {
            Asn1Object obj1 = ((Asn1Source2) s1.nextElement()).toAsn1Object();
            Asn1Object obj2 = ((Asn1Source2) s2.nextElement()).toAsn1Object();
            // Members are compared position by position, so the same members in a different order
            // are unequal.
            if (obj1 != obj2 && !obj1.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    final boolean isConstructed() {
        return true;
    }

    @Override
    Asn1Object self() {
        TlvSequence set = new TlvSequence();
        // The new object uses this entries Vector itself, so a change made through either one
        // shows in both.
        set.entries = entries;
        return set;
    }

    @Override
    Asn1Object self2() {
        CountedList set = new CountedList();
        set.entries = entries;
        return set;
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
