package app.auth2;

/**
 * One relative distinguished name: a SET of (attribute type, value) pairs.
 */
public final class NameEntry extends Asn1Base {
    private final PairSequence[] pairs;

    public NameEntry(PairSequence[] pairs) {
        this.pairs = pairs;
    }

    @Override
    public final Asn1Object toAsn1Object() {
        Asn1Encodables members = new Asn1Encodables();
        for (PairSequence pair : pairs) {
            members.add(pair);
        }
        return SequenceFactory.setFor(members);
    }
}
