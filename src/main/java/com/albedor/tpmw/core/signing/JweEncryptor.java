package com.albedor.tpmw.core.signing;

import com.albedor.tpmw.core.errors.CoreException;

import java.security.interfaces.RSAPublicKey;

/**
 * An encryptor that produces a JWE whose content encryption key is wrapped with a public RSA key.
 */
public interface JweEncryptor {

    /**
     * Encrypts the content provided.
     *
     * @param input A pre-built input holding all the necessary information to produce the JWE.
     * @return The serialized JWE.
     * @throws CoreException If the encryption fails.
     */
    String encrypt(Input input) throws CoreException;

    /**
     * Input to pass to {@link #encrypt(Input)}.
     */
    abstract class Input {

        /**
         * The data used to populate the header of the resulting JWE.
         */
        public abstract Header getHeader();

        /**
         * The data used to populate the payload of the resulting JWE.
         */
        public abstract SigningParams getPayload();

        /**
         * For building {@link Input}.
         *
         * @see #getHeader
         * @see #getPayload
         */
        public static InputBuilder builder() {
            // The builder requires a header, payload and encryption key. build throws
            // IllegalStateException naming every one left unset.
            return new InputValue.InputValueBuilder();
        }

        /**
         * For building {@link Input}.
         *
         * @see #getHeader
         * @see #getPayload
         */
        public abstract static class InputBuilder {
            public abstract InputBuilder setHeader(Header header);

            public abstract InputBuilder setPayload(SigningParams payload);

            /**
             * Required. JweEncryptorImpl puts its thumbprint into the JWE header and uses its RSA
             * key for the content encryption key.
             */
            public abstract InputBuilder setEncryptionKey(EncryptionKey encryptionKey);

            public abstract Input build();
        }

        /**
         * The key used to encrypt the content of the JWE.
         *
         * @return The RSA public key used to encrypt the content encryption key.
         */
        public abstract EncryptionKey getEncryptionKey();
    }

    /**
     * A reference to a public RSA key used for encryption.
     */
    abstract class EncryptionKey {

        /**
         * The public RSA key used to wrap the content encryption key.
         */
        public abstract RSAPublicKey getKey();

        /**
         * The thumbprint of the X.509 certificate of the public key {@link #getKey()}.
         */
        public abstract byte[] getThumbprint();

        public static EncryptionKeyBuilder builder() {
            // Key and thumbprint are both required. Setters reject null immediately, and build
            // throws IllegalStateException if either was never set.
            return new EncryptionKeyValue.EncryptionKeyValueBuilder();
        }

        public abstract static class EncryptionKeyBuilder {
            /**
             * The array is stored without copying, so it must not be changed after it is set.
             */
            public abstract EncryptionKeyBuilder setThumbprint(byte[] x509CertificateThumbprint);

            public abstract EncryptionKeyBuilder setKey(RSAPublicKey key);

            public abstract EncryptionKey build();
        }
    }
}
