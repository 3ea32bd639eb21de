package app.auth;

import java.security.cert.Certificate;
import java.util.List;

/**
 * The certificate the server issued to this app for a service.
 */
public interface Descriptor {
    String getCommonName();

    List<Certificate> getCertificates();
}
