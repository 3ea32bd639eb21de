/*
 * Encrypts a PIN as a JWE for the 3DS finish request. create wraps a PayloadBuilder in a
 * JweEncryptorImpl. sendRequest puts the PIN under secrets.pin in SigningParams, passes the nonce
 * to Header.of along with the server key, and returns the encrypted string from the encryptor.
 */
package com.albedor.scd.app.registration;

import com.google.common.collect.ImmutableMap;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.Header;
import com.albedor.tpmw.core.signing.JweEncryptor;
import com.albedor.tpmw.core.signing.JweEncryptorImpl;
import com.albedor.tpmw.core.signing.PayloadBuilder;
import com.albedor.tpmw.core.signing.SigningParams;

public class ThreeDsRequestSender {
    private final JweEncryptor client;

    public ThreeDsRequestSender(JweEncryptor client) {
        this.client = client;
    }

    public static ThreeDsRequestSender create(PayloadBuilder payloadBuilder) {
        final JweEncryptorImpl encryptor = JweEncryptorImpl.of(payloadBuilder);
        return new ThreeDsRequestSender(encryptor);
    }

    private SigningParams buildSecrets(String pin) {
        // Guava's ImmutableMap rejects null values, so a null PIN fails here with a
        // NullPointerException.
        ImmutableMap<String, String> secrets = new ImmutableMap.Builder<String, String>()
                .put("pin", pin)
                .build();

        return SigningParams.builder()
                .put("secrets", secrets)
                .build();
    }

    /**
     * Nothing is transmitted here; ThreeDsRegistrationService sends the returned string in its
     * finish request.
     */
    String sendRequest(
            String pin,
            String nonce,
            JweEncryptor.EncryptionKey encryptionKey
    ) throws CoreException {
        final JweEncryptor.Input input = JweEncryptor.Input.builder()
                .setEncryptionKey(encryptionKey)
                .setHeader(Header.of(nonce))
                .setPayload(buildSecrets(pin))
                .build();
        return client.encrypt(input);
    }
}
