package app.auth2;

/**
 * A context-specific tagged value read by Asn1StreamParser: the decoded inner value of a
 * constructed tag, or the raw content bytes of a primitive one.
 */
public final class Asn1TaggedObject {
    public final int tagNumber;
    public final Object value;

    public Asn1TaggedObject(int tagNumber, Object value) {
        this.tagNumber = tagNumber;
        this.value = value;
    }
}
