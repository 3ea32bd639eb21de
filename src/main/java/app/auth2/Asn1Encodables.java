package app.auth2;

import java.util.Vector;

/**
 * The members of a SEQUENCE or SET being built, in order.
 */
public class Asn1Encodables {
    public final Vector elements = new Vector();

    public final void add(Asn1Source2 element) {
        elements.addElement(element);
    }
}
