/*
 * Adapts a SignedCertificate to CipherProvider. sign2 signs the given bytes with the certificate's
 * private key, using the digest supplied at construction.
 */
package app.auth2;

public final class CertificateSigner implements CipherProvider {

    private final SignedCertificate certificate;
    private final ByteStream digest;

    public CertificateSigner(SignedCertificate certificate, ByteStream digest) {
        super();
        this.certificate = certificate;
        this.digest = digest;
    }

    @Override
    public final byte[] sign2(byte[] toSign) throws Exception {
        SignedCertificate certificate = this.certificate;
        return certificate.sign(digest, toSign);
    }
}
