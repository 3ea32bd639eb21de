/*
 * Keeps the content octets of an OCTET STRING and bases its hash and equality on them. Both
 * conversion forms wrap the same array in a primitive octet string, and toString shows it as hex
 * after '#'.
 */
package app.auth2;

/**
 * Base of the OCTET STRING values: the content octets.
 */
public abstract class Asn1Collection extends Asn1Object {
    final byte[] data;

    public Asn1Collection(byte[] data) {
        if (data == null) {
            throw new NullPointerException("string cannot be null");
        }
        // The array is kept without a copy, and getOctets hands back that same array.
        this.data = data;
    }

    public byte[] getOctets() {
        return data;
    }

    public final byte[] getContents() {
        return getOctets();
    }

    @Override
    public int hashCode() {
        return ArrayUtil.hashBytes(getOctets());
    }

    @Override
    final boolean asn1Equals(Asn1Object o) {
        if (!(o instanceof Asn1Collection)) {
            return false;
        }
        // Matches any Asn1Collection subclass whose octets are equal.
        return ArrayUtil.areEqual(getOctets(), ((Asn1Collection) o).getOctets());
    }

    @Override
    Asn1Object self() {
        return new OctetStringPrimitive(data);
    }

    @Override
    Asn1Object self2() {
        return new OctetStringPrimitive(data);
    }

    @Override
    public String toString() {
        return "#" + HexUtils.toHex(data);
    }
}
