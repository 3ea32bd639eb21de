/*
 * Base for ASN.1 tagged values that hold a tag number, a constructed flag and an inner value. A
 * Marker value always forces the constructed flag on. self and self2 rebuild the same three fields
 * as a ConstructedSequence or a SecretDataEncoder. Equality compares the tag, both flags and the
 * inner values' ASN.1 forms.
 */
package app.auth2;

public abstract class TaggedObject extends Asn1Object implements Asn1Source2, Asn1Streamable {
    /**
     * Starts false here and takes part in asn1Equals.
     */
    boolean explicit = false;
    boolean isConstructed = true;
    Asn1Source2 value = null;
    int tagNumber;

    public TaggedObject(boolean isConstructedArg, int tagNo, Asn1Source2 obj) {
        if (obj instanceof Marker) {
            this.isConstructed = true;
        } else {
            this.isConstructed = isConstructedArg;
        }
        this.tagNumber = tagNo;
        if (this.isConstructed) {
            this.value = obj;
            return;
        }
        // For a primitive value, toAsn1Object is called before the value is stored, so an
        // exception from it stops construction.
        obj.toAsn1Object();
        this.value = obj;
    }

    @Override
    final Asn1Object self() {
        return new ConstructedSequence(this.isConstructed, this.tagNumber, this.value);
    }

    @Override
    public int hashCode() {
        int hashCode = this.tagNumber;
        Asn1Source2 asn1Source2 = this.value;
        // A null value hashes to the tag number alone.
        return asn1Source2 != null ? hashCode ^ asn1Source2.hashCode() : hashCode;
    }

    @Override
    final boolean asn1Equals(Asn1Object other) {
        if (!(other instanceof TaggedObject)) {
            return false;
        }
        TaggedObject that = (TaggedObject) other;
        if (this.tagNumber != that.tagNumber || this.explicit != that.explicit || this.isConstructed != that.isConstructed) {
            return false;
        }
        Asn1Source2 ownValue = this.value;
        if (ownValue == null) {
            if (that.value != null) {
                return false;
            }
        } else if (that.value == null || !ownValue.toAsn1Object().equals(that.value.toAsn1Object())) {
            return false;
        }
        return true;
    }

    @Override
    final Asn1Object self2() {
        return new SecretDataEncoder(this.isConstructed, this.tagNumber, this.value);
    }

    @Override
    public final Asn1Object open() {
        return toAsn1Object();
    }

    @Override
    public String toString() {
        return new StringBuilder("[").append(this.tagNumber).append("]").append(this.value).toString();
    }
}
