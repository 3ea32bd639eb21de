/*
 * Signs or verifies with RSA under PKCS#1 v1.5 padding. init picks the direction and clears the
 * digest, update feeds the message in, and both sign and verify turn the finished digest into a
 * DER DigestInfo. sign runs that through the cipher. verify runs the signature through it and
 * compares the result with the DigestInfo built locally.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * RSA PKCS#1 v1.5 signatures over a digest: the digest and its algorithm go into a DER DigestInfo,
 * which is padded and run through RSA with the private key, or recovered with the public key and
 * compared.
 */
public final class DigestWrapper implements Signer {
    private final ByteStream digest;
    private final CipherEngine cipher = new Pkcs1Encoding(new RsaEngine());
    /**
     * Set by init. sign and verify each refuse the other direction.
     */
    private boolean forSigning;

    public DigestWrapper(ByteStream digest) {
        this.digest = digest;
    }

    @Override
    public final void init(boolean forSigning, ResultMarker marker) {
        this.forSigning = forSigning;
        cipher.init(forSigning, marker);
        digest.reset();
    }

    @Override
    public final void update(byte[] input, int length) {
        // The data is always taken from the start of input.
        digest.write(input, 0, length);
    }

    @Override
    public final byte[] sign() throws TextException, SigningException {
        if (!forSigning) {
            throw new IllegalStateException("DigestWrapper not initialised for signature generation.");
        }
        try {
            byte[] info = digestInfo();
            return cipher.processBlock(info, 0, info.length);
        } catch (TextException e) {
            throw e;
        } catch (Exception e) {
            throw new SigningException(e.getMessage(), e);
        }
    }

    @Override
    public final boolean verify(byte[] signature) {
        if (forSigning) {
            throw new IllegalStateException("DigestWrapper not initialised for verification");
        }
        try {
            byte[] expected = digestInfo();
            byte[] recovered = cipher.processBlock(signature, 0, signature.length);
            return ArrayUtil.areEqual(expected, recovered);
        } catch (Exception e) {
            return false;
        }
    }

    private byte[] digestInfo() throws IOException {
        byte[] hash = new byte[digest.available()];
        digest.read(hash);
        // Built from the inside out: SEQUENCE { SEQUENCE { identifier, NULL }, OCTET STRING hash
        // }.
        ByteArrayOutputStream algorithm = new ByteArrayOutputStream();
        DerOutputStream algorithmOut = new DerOutputStream(algorithm);
        // The identifier is chosen by the digest's output length, not by the digest object.
        algorithmOut.writeObjectIdentifier(digestOid(hash.length));
        algorithmOut.writeNull();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        DerOutputStream contentOut = new DerOutputStream(content);
        contentOut.writeSequence(algorithm.toByteArray());
        contentOut.writeOctetString(hash);
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        new DerOutputStream(info).writeSequence(content.toByteArray());
        return info.toByteArray();
    }

    /** The digest algorithm, known by its output length. */
    private static String digestOid(int length) {
        switch (length) {
            case 16:
                return "1.2.840.113549.2.5";
            case 20:
                return "1.3.14.3.2.26";
            case 32:
                return "2.16.840.1.101.3.4.2.1";
            case 48:
                return "2.16.840.1.101.3.4.2.2";
            case 64:
                return "2.16.840.1.101.3.4.2.3";
            default:
                // An unknown length throws here. sign wraps the exception in a SigningException,
                // and verify returns false.
                throw new IllegalArgumentException("no digest of " + length + " bytes");
        }
    }
}
