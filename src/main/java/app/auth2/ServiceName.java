package app.auth2;

/**
 * The names the server's certificates are issued for (ServerParams.j), sent with each certificate
 * request so the server knows which certificate to issue.
 */
final class ServiceName implements TokenSource {
    private final String domains;

    ServiceName(String domains) {
        this.domains = domains;
    }

    @Override
    public String getToken() {
        return domains;
    }
}
