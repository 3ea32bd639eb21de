package app.auth2;

/**
 * Turns the text of a name attribute into its ASN.1 value (the string type the attribute takes).
 */
public interface NameSchema {
    Asn1Source2 toValue(ObjectIdentifier identifier, String value);
}
