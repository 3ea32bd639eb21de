package app.auth2;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Supplies the certificates of a chain, the trust anchor first.
 */
public interface CertificateProvider {
    List<X509Certificate> getCertificates();
}
