/*
 * Builds ASN.1 sequences and sets from element lists. An empty list gets one shared empty instance
 * instead of a new object.
 */
package app.auth2;

final class SequenceFactory {
    static final AbstractSequence EMPTY_SEQUENCE = new DerSequence2();
    static final Asn1Vector EMPTY_SET = new CountedList();

    static AbstractSequence sequenceFor(Asn1Encodables elements) {
        if (elements.elements.size() <= 0) {
            return EMPTY_SEQUENCE;
        }
        return new DerSequence2(elements);
    }

    static Asn1Vector setFor(Asn1Encodables elements) {
        if (elements.elements.size() <= 0) {
            return EMPTY_SET;
        }
        return new CountedList(elements);
    }
}
