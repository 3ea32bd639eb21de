package app.auth2;

/**
 * What a stored configuration hash covers.
 */
public enum HashType {
    CERT_PINS,
    OTP
}
