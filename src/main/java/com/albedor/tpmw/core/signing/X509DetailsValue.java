/*
 * Immutable pair of a certificate thumbprint and public key, both required and checked for null in
 * the constructor. Equality compares the thumbprint by byte content and the key by equals against
 * any CertificateKeyInfo, and hashCode mixes the same two values so equal instances hash alike.
 */
package com.albedor.tpmw.core.signing;

import java.security.PublicKey;
import java.util.Arrays;
import java.util.Objects;

final class X509DetailsValue extends CertificateKeyInfo {

    private final byte[] thumbprint;

    private final PublicKey publicKey;

    X509DetailsValue(byte[] thumbprint, PublicKey publicKey) {
        Objects.requireNonNull(thumbprint, "Null thumbprint");
        this.thumbprint = thumbprint;
        Objects.requireNonNull(publicKey, "Null publicKey");
        this.publicKey = publicKey;
    }

    @Override
    PublicKey publicKey() {
        return publicKey;
    }

    @Override
    byte[] thumbprint() {
        return thumbprint;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CertificateKeyInfo) {
            CertificateKeyInfo that = (CertificateKeyInfo) o;
            // Reads the field directly when the other object is also this class, otherwise goes
            // through thumbprint().
            return Arrays.equals(thumbprint, that instanceof X509DetailsValue
                            ? ((X509DetailsValue) that).thumbprint
                            : that.thumbprint())
                    && publicKey.equals(that.publicKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (Arrays.hashCode(thumbprint) ^ 1000003) * 1000003 ^ publicKey.hashCode();
    }

    @Override
    public String toString() {
        return "X509CertificateDetails{thumbprint=" + Arrays.toString(thumbprint) + ", publicKey=" + publicKey + "}";
    }
}
