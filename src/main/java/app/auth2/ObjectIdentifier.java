package app.auth2;

/**
 * An OBJECT IDENTIFIER value; append2 makes the OID of a branch below this one.
 */
public final class ObjectIdentifier extends ObjectIdentifier2 {
    public ObjectIdentifier(String identifier) {
        super(identifier);
    }

    ObjectIdentifier(byte[] contents) {
        super(contents);
    }

    public final ObjectIdentifier append2(String branch) {
        return new ObjectIdentifier(identifier + "." + branch);
    }
}
