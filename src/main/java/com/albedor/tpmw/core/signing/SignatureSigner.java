/*
 * Adapts a prepared java.security.Signature to the Nimbus JWSSigner interface for ECDSA, letting a
 * keystore-backed signature sign a JWS. The curve passed to the constructor selects the JWS
 * algorithm, and sign converts the DER output of the Signature into the fixed-length form that JWS
 * expects.
 */
package com.albedor.tpmw.core.signing;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.crypto.impl.ECDSA;
import com.nimbusds.jose.crypto.impl.ECDSAProvider;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.util.Base64URL;

import java.security.Signature;
import java.security.SignatureException;

class SignatureSigner extends ECDSAProvider implements JWSSigner {

    private final Signature signature;

    SignatureSigner(Signature signature, Curve ecdsaAlgorithm) throws JOSEException {
        super(ECDSA.resolveAlgorithm(ecdsaAlgorithm));
        this.signature = signature;
    }

    @Override
    public Base64URL sign(JWSHeader header, byte[] signingInput) throws JOSEException {
        try {
            // An uninitialised Signature throws SignatureException here, which is rethrown as
            // JOSEException with the same message.
            signature.update(signingInput);

            // Example: for ES256 the length is 64, so the DER sequence of r and s becomes 64
            // bytes, r then s, each left-padded to 32 bytes.
            byte[] signatureDer = signature.sign();
            int signatureComponentLength =
                    ECDSA.getSignatureByteArrayLength(header.getAlgorithm());
            byte[] signatureRaw =
                    ECDSA.transcodeSignatureToConcat(signatureDer, signatureComponentLength);

            return Base64URL.encode(signatureRaw);
        } catch (SignatureException e) {
            throw new JOSEException(e.getMessage(), e);
        }
    }
}
