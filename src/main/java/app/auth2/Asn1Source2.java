package app.auth2;

/**
 * Anything that can give its ASN.1 object form.
 */
public interface Asn1Source2 {
    Asn1Object toAsn1Object();
}
