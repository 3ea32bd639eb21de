/*
 * Immutable holder pairing an RSA public key with a certificate thumbprint, created only through
 * its nested builder, which refuses to build until both parts are set. Equality and hashing
 * compare the key by value and the thumbprint by array content, so keys that are equal with
 * identical thumbprint bytes count as the same encryption key.
 */
package com.albedor.tpmw.core.signing;

import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Objects;

final class EncryptionKeyValue extends JweEncryptor.EncryptionKey {

    private final RSAPublicKey key;

    /**
     * Stored as the builder received it and returned as is by getThumbprint, so the same array is
     * shared with callers.
     */
    private final byte[] thumbprint;

    private EncryptionKeyValue(RSAPublicKey key, byte[] thumbprint) {
        this.key = key;
        this.thumbprint = thumbprint;
    }

    @Override
    public RSAPublicKey getKey() {
        return key;
    }

    @Override
    public byte[] getThumbprint() {
        return thumbprint;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any EncryptionKey implementation; when the other object is also this class its
        // field is read directly instead of through the getter.
        if (o instanceof JweEncryptor.EncryptionKey) {
            JweEncryptor.EncryptionKey that = (JweEncryptor.EncryptionKey) o;
            return key.equals(that.getKey())
                    && Arrays.equals(thumbprint, that instanceof EncryptionKeyValue
                            ? ((EncryptionKeyValue) that).thumbprint
                            : that.getThumbprint());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with the multiplier 1000003; it stays consistent with equals because
        // Arrays.hashCode depends on the thumbprint bytes, not the array identity.
        return (key.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(thumbprint);
    }

    @Override
    public String toString() {
        return "EncryptionKey{key=" + key + ", x509CertificateThumbprint=" + Arrays.toString(thumbprint) + "}";
    }

    static final class EncryptionKeyValueBuilder extends JweEncryptor.EncryptionKey.EncryptionKeyBuilder {

        private RSAPublicKey key;

        private byte[] thumbprint;

        @Override
        public JweEncryptor.EncryptionKey build() {
            // Collects every unset property so one exception names them all, for example "Missing
            // required properties: key x509CertificateThumbprint" when neither setter was called.
            String missing = "";
            if (key == null) {
                missing += " key";
            }
            if (thumbprint == null) {
                missing += " x509CertificateThumbprint";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new EncryptionKeyValue(key, thumbprint);
        }

        @Override
        public JweEncryptor.EncryptionKey.EncryptionKeyBuilder setKey(RSAPublicKey key) {
            Objects.requireNonNull(key, "Null key");
            this.key = key;
            return this;
        }

        @Override
        public JweEncryptor.EncryptionKey.EncryptionKeyBuilder setThumbprint(byte[] x509CertificateThumbprint) {
            Objects.requireNonNull(x509CertificateThumbprint, "Null x509CertificateThumbprint");
            this.thumbprint = x509CertificateThumbprint;
            return this;
        }
    }
}
