package com.albedor.tpmw.core.signing;

import c.g.a.v;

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
            throws c.g.a.f_2 {
        c.g.a.l jweHeader =
                buildJweHeader(input.getHeader(), input.getEncryptionKey().getThumbprint());

        v jwePayload = buildPayload(input.getPayload());
        c.g.a.m jwe = new c.g.a.m(
                jweHeader,
                jwePayload);

        // Encrypt the content encryption key (cek) with the public encryption key provided
        jwe.d(new c.g.a.x.b_2(input.getEncryptionKey().getKey()));

        return jwe.i();
    }

    private c.g.a.l buildJweHeader(Header header, byte[] x509CertificateThumbprint) {
        return new c.g.a.l.a(
                c.g.a.i_2.f,
                c.g.a.d_2.d)
                .c(c.g.a.a0.c_2.e(x509CertificateThumbprint))
                .b(serializer.buildClaims(header))
                .a();
    }

    private v buildPayload(SigningParams jwtPayload) {
        return new v(serializer.serialize(jwtPayload));
    }

    @Override
    public String encrypt(JweEncryptor.Input input)
            throws CoreException {
        try {
            return serialize(input);
        } catch (c.g.a.f_2 joseException) {
            // Only c.g.a.f_2 failures are converted, with the same error code as keystore
            // failures. The message embeds input.toString(), including header and payload values.
            throw CoreException.forError(CoreErrors.coreError101022())
                    .withFormattedMessage("Failed to perform JWE on input '{}'.", input)
                    .withCause(joseException).build();
        }
    }
}
