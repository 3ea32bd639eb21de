package com.albedor.tpmw.core.signing;

import java.security.Signature;
import java.security.SignatureException;

/**
 * Signs with a Signature that the caller must already have initialised for signing.
 */
class SignatureSigner extends c.g.a.x.c.n implements c.g.a.s {

    private final Signature signature;

    SignatureSigner(Signature signature, c.g.a.z.a ecdsaAlgorithm) throws c.g.a.f_2 {
        super(c.g.a.x.c.m.c(ecdsaAlgorithm));
        this.signature = signature;
    }

    @Override
    public c.g.a.a0.c_2 a(c.g.a.p header, byte[] signingInput) throws c.g.a.f_2 {
        try {
            // An uninitialised Signature throws SignatureException here, which is rethrown as
            // c.g.a.f_2 with the same message.
            signature.update(signingInput);

            byte[] signatureDer = signature.sign();
            int signatureComponentLength =
                    c.g.a.x.c.m.a(header.e());
            byte[] signatureRaw =
                    c.g.a.x.c.m.d(signatureDer, signatureComponentLength);

            return c.g.a.a0.c_2.e(signatureRaw);
        } catch (SignatureException e) {
            throw new c.g.a.f_2(e.getMessage(), e);
        }
    }
}
