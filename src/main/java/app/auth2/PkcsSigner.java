package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Builds PKCS#10 certificate requests signed with SHA-256 and RSA: the subject name (DER, as
 * given), the public key, and optionally the serial numbers of the trusted chain, so the issuer
 * knows which root the client trusts.
 */
final class PkcsSigner {
    /** sha256WithRSAEncryption */
    private static final String SIGNATURE_ALGORITHM = "1.2.840.113549.1.1.11";
    /** rsaEncryption */
    private static final String RSA_ENCRYPTION = "1.2.840.113549.1.1.1";
    /** The attribute holding the trusted chain's serial numbers: an OID of the 2.25 (UUID) arc. */
    static final String TRUSTED_SERIALS_ATTRIBUTE = "2.25.181626932222887479940684063328087813939";

    private PkcsSigner() {
    }

    /**
     * A request for a new key pair, signed with its private key.
     */
    static byte[] createRequest(byte[] subject, ParamPair keyPair, BigInteger[] serialNumbers) throws Exception {
        return createSignedRequest(subject, publicKeyInfo((BigIntParams) keyPair.first), serialNumbers,
                new DigestWrapper(new SecureRandomSource()), keyPair.second);
    }

    static byte[] sign(byte[] subject, ParamPair keyPair, BigInteger[] serialNumbers) throws Exception {
        return createRequest(subject, keyPair, serialNumbers);
    }

    /**
     * A request for the given DER SubjectPublicKeyInfo, signed by the signer (initialised with
     * signingKey, which may be null for a signer that holds its own key).
     */
    static byte[] createSignedRequest(byte[] subject, byte[] publicKeyInfo, BigInteger[] serialNumbers, Signer signer,
                                      ResultMarker signingKey) throws Exception {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        DerOutputStream infoOut = new DerOutputStream(info);
        infoOut.writeInteger(BigInteger.ZERO);
        infoOut.write(subject);
        infoOut.write(publicKeyInfo);
        infoOut.writeExplicitTagged(attributes(serialNumbers));
        byte[] requestInfo = sequence(info.toByteArray());

        signer.init(true, signingKey);
        signer.update(requestInfo, requestInfo.length);
        byte[] signature = signer.sign();

        ByteArrayOutputStream request = new ByteArrayOutputStream();
        DerOutputStream requestOut = new DerOutputStream(request);
        requestOut.write(requestInfo);
        requestOut.write(algorithm(SIGNATURE_ALGORITHM));
        requestOut.writeBitString(signature);
        return sequence(request.toByteArray());
    }

    /** SubjectPublicKeyInfo of an RSA public key. */
    static byte[] publicKeyInfo(BigIntParams publicKey) throws IOException {
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        DerOutputStream keyOut = new DerOutputStream(key);
        keyOut.writeInteger(publicKey.modulus);
        keyOut.writeInteger(publicKey.generator);

        ByteArrayOutputStream info = new ByteArrayOutputStream();
        DerOutputStream infoOut = new DerOutputStream(info);
        infoOut.write(algorithm(RSA_ENCRYPTION));
        infoOut.writeBitString(sequence(key.toByteArray()));
        return sequence(info.toByteArray());
    }

    private static byte[] attributes(BigInteger[] serialNumbers) throws IOException {
        if (serialNumbers == null || serialNumbers.length == 0) {
            return new byte[0];
        }
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        DerOutputStream valuesOut = new DerOutputStream(values);
        for (BigInteger serialNumber : serialNumbers) {
            valuesOut.writeInteger(serialNumber);
        }
        ByteArrayOutputStream attribute = new ByteArrayOutputStream();
        DerOutputStream attributeOut = new DerOutputStream(attribute);
        attributeOut.writeObjectIdentifier(TRUSTED_SERIALS_ATTRIBUTE);
        attributeOut.writeSet(values.toByteArray());
        return sequence(attribute.toByteArray());
    }

    private static byte[] algorithm(String oid) throws IOException {
        ByteArrayOutputStream algorithm = new ByteArrayOutputStream();
        DerOutputStream algorithmOut = new DerOutputStream(algorithm);
        algorithmOut.writeObjectIdentifier(oid);
        algorithmOut.writeNull();
        return sequence(algorithm.toByteArray());
    }

    private static byte[] sequence(byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new DerOutputStream(bytes).writeSequence(content);
        return bytes.toByteArray();
    }
}
