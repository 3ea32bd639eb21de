package app.auth2;

/**
 * How the SDK's HTTP requests are made: their timeouts and the user agent they name.
 */
public final class HttpOptions {
    final int connectTimeoutMillis;
    final int readTimeoutMillis;
    final UserAgentSource userAgent;

    public HttpOptions(int connectTimeoutMillis, int readTimeoutMillis, UserAgentSource userAgent) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.userAgent = userAgent;
    }
}
