package app.auth2;

/**
 * An X.500 name: the SEQUENCE of its relative distinguished names, in the order given.
 */
public final class StructuredName extends Asn1Base {
    public final NameSchema schema;
    private final NameEntry[] entries;

    public StructuredName(NameSchema schema, NameEntry[] entries) {
        this.schema = schema;
        this.entries = entries;
    }

    @Override
    public final Asn1Object toAsn1Object() {
        Asn1Encodables members = new Asn1Encodables();
        for (NameEntry entry : entries) {
            members.add(entry);
        }
        return SequenceFactory.sequenceFor(members);
    }
}
