/*
 * A DerApplicationData under its own type name, built from a tag number and contents that are
 * passed straight to the parent.
 */
package app.auth2;

public final class ForwardSyncRequest extends DerApplicationData {
    public ForwardSyncRequest(int tagNo, Asn1Encodables contents) {
        super(tagNo, contents);
    }
}
