package app.auth2;

/**
 * Holds a value that getInstance methods unwrap before converting it.
 */
public interface Asn1Holder {
    Object getValue();
}
