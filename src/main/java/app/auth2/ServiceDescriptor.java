package app.auth2;

import java.security.cert.Certificate;
import java.util.List;

import app.auth.Descriptor;

/**
 * The certificate the server issued to this app for a service: its common name and chain.
 */
final class ServiceDescriptor implements Descriptor {
    private final String commonName;
    private final List<Certificate> certificates;

    ServiceDescriptor(String commonName, List<Certificate> certificates) {
        this.commonName = commonName;
        this.certificates = certificates;
    }

    @Override
    public String getCommonName() {
        return commonName;
    }

    @Override
    public List<Certificate> getCertificates() {
        return certificates;
    }
}
