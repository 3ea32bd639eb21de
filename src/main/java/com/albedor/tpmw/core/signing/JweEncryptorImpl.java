package com.albedor.tpmw.core.signing;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.util.Base64URL;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

public final class JweEncryptorImpl implements JweEncryptor {

    /**
     * Supplies both the header claims and the serialized payload for every JWE.
     */
    private final PayloadBuilder serializer;

    JweEncryptorImpl(PayloadBuilder serializer) {
        this.serializer = serializer;
    }

    /**
     * Creates an encryptor that uses the given payload builder to produce the JWE header and payload.
     */
    public static JweEncryptorImpl of(PayloadBuilder payloadBuilder) {
        return new JweEncryptorImpl(payloadBuilder);
    }

    private String serialize(JweEncryptor.Input input)
            throws JOSEException {
        JWEHeader jweHeader =
                buildJweHeader(input.getHeader(), input.getEncryptionKey().getThumbprint());

        Payload jwePayload = buildPayload(input.getPayload());
        JWEObject jwe = new JWEObject(
                jweHeader,
                jwePayload);

        // Encrypt the content encryption key (cek) with the public encryption key provided
        jwe.encrypt(new RSAEncrypter(input.getEncryptionKey().getKey()));

        return jwe.serialize();
    }

    private JWEHeader buildJweHeader(Header header, byte[] x509CertificateThumbprint) {
        return new JWEHeader.Builder(
                JWEAlgorithm.RSA_OAEP_256,
                EncryptionMethod.A256GCM)
                .x509CertSHA256Thumbprint(Base64URL.encode(x509CertificateThumbprint))
                .customParams(serializer.buildClaims(header))
                .build();
    }

    private Payload buildPayload(SigningParams jwtPayload) {
        return new Payload(serializer.serialize(jwtPayload));
    }

    @Override
    public String encrypt(JweEncryptor.Input input)
            throws CoreException {
        try {
            return serialize(input);
        } catch (JOSEException joseException) {
            // Only JOSEException failures are converted, with the same error code as keystore
            // failures. The message embeds input.toString(), including header and payload values.
            throw CoreException.forError(CoreErrors.coreError101022())
                    .withFormattedMessage("Failed to perform JWE on input '{}'.", input)
                    .withCause(joseException).build();
        }
    }
}
