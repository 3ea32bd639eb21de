/*
 * An ASN.1 pair of an object identifier and a value, encoded as a two-element DER sequence.
 */
package app.auth2;

public final class PairSequence extends Asn1Base {

    public PairSequence(ObjectIdentifier first, Asn1Source2 second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Element 0 must be an ObjectIdentifier, or the cast throws.
     */
    private PairSequence(AbstractSequence seq) {
        first = (ObjectIdentifier) seq.getObjectAt(0);
        second = seq.getObjectAt(1);
    }

    /**
     * An existing PairSequence is returned as is. Null throws. Any other input is parsed as a
     * sequence.
     */
    public static PairSequence getInstance2(Object obj) {
        if (obj instanceof PairSequence) {
            return (PairSequence) obj;
        }

        if (obj == null) {
            throw new IllegalArgumentException("null value in getInstance()");
        }

        return new PairSequence(AbstractSequence.getInstance(obj));
    }

    public ObjectIdentifier first;

    public Asn1Source2 second;

    @Override
    public final Asn1Object toAsn1Object() {
        // The identifier is added first and the value second, which is the same order the parsing
        // constructor reads them back.
        Asn1Encodables v = new Asn1Encodables();
        ObjectIdentifier oid = this.first;
        v.elements.addElement(oid);
        Asn1Source2 value = this.second;
        v.elements.addElement(value);
        return new DerSequence(v);
    }
}
