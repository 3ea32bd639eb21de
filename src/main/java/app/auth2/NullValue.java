/*
 * Base for the ASN.1 NULL value: every NullValue equals every other, so hashCode returns the
 * constant -1 to stay consistent with that equality.
 */
package app.auth2;

public abstract class NullValue
    extends Asn1Object
{
    @Override
    public int hashCode()
    {
        return -1;
    }

    @Override
    final boolean asn1Equals(
        Asn1Object  o)
    {
        if (!(o instanceof NullValue))
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        return "NULL";
    }
}
