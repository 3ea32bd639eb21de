package app.auth2;

/**
 * Where CertificateProvisioner's requests go: the first of the certificate endpoints (host:port/path)
 * ServerParams.j names.
 */
final class ServiceName implements TokenSource {
    private final String domains;

    ServiceName(String domains) {
        this.domains = domains;
    }

    @Override
    public String getToken() {
        int comma = domains.indexOf(',');
        return (comma < 0 ? domains : domains.substring(0, comma)).trim();
    }
}
