/*
 * Immutable input for JweEncryptor.encrypt that bundles the RSA encryption key, the JWE header and
 * the payload, built through InputValueBuilder. All three parts are required: each setter rejects
 * null at once and build reports every part still unset. Equality and hashing delegate to the
 * three parts, so two inputs match when key, header and payload each compare equal.
 */
package com.albedor.tpmw.core.signing;

import java.util.Objects;

final class InputValue extends JweEncryptor.Input {

    private final JweEncryptor.EncryptionKey encryptionKey;

    private final Header header;

    private final SigningParams payload;

    private InputValue(JweEncryptor.EncryptionKey encryptionKey, Header header, SigningParams payload) {
        this.encryptionKey = encryptionKey;
        this.header = header;
        this.payload = payload;
    }

    @Override
    public JweEncryptor.EncryptionKey getEncryptionKey() {
        return encryptionKey;
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public SigningParams getPayload() {
        return payload;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Input implementation through its getters, in the order key, header,
        // payload, stopping at the first mismatch.
        if (o instanceof JweEncryptor.Input) {
            JweEncryptor.Input that = (JweEncryptor.Input) o;
            return encryptionKey.equals(that.getEncryptionKey())
                    && header.equals(that.getHeader())
                    && payload.equals(that.getPayload());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with the multiplier 1000003 in the same order equals checks them,
        // keeping hashCode consistent with equals.
        return ((encryptionKey.hashCode() ^ 1000003) * 1000003 ^ header.hashCode()) * 1000003 ^ payload.hashCode();
    }

    @Override
    public String toString() {
        // Embeds the toString of each part, so the text carries the header and payload values and
        // the thumbprint bytes.
        return "Input{encryptionKey=" + encryptionKey + ", header=" + header + ", payload=" + payload + "}";
    }

    static final class InputValueBuilder extends JweEncryptor.Input.InputBuilder {

        private JweEncryptor.EncryptionKey encryptionKey;

        private Header header;

        private SigningParams payload;

        @Override
        public JweEncryptor.Input build() {
            // Example: a builder given only a header throws with "Missing required properties:
            // encryptionKey payload".
            String missing = "";
            if (encryptionKey == null) {
                missing += " encryptionKey";
            }
            if (header == null) {
                missing += " header";
            }
            if (payload == null) {
                missing += " payload";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new InputValue(encryptionKey, header, payload);
        }

        @Override
        public JweEncryptor.Input.InputBuilder setEncryptionKey(JweEncryptor.EncryptionKey encryptionKey) {
            Objects.requireNonNull(encryptionKey, "Null encryptionKey");
            this.encryptionKey = encryptionKey;
            return this;
        }

        @Override
        public JweEncryptor.Input.InputBuilder setHeader(Header header) {
            Objects.requireNonNull(header, "Null header");
            this.header = header;
            return this;
        }

        @Override
        public JweEncryptor.Input.InputBuilder setPayload(SigningParams payload) {
            Objects.requireNonNull(payload, "Null payload");
            this.payload = payload;
            return this;
        }
    }
}
