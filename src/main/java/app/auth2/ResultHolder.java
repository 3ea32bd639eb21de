/*
 * Pairs a fixed ConnectionManager with RevocationInfo metadata that can be set later.
 */
package app.auth2;

public final class ResultHolder {

    public RevocationInfo metadata;
    public final ConnectionManager config;

    ResultHolder(ConnectionManager config) {
        this.config = config;
    }

}
