/*
 * HTTP connector that posts content to a host over HTTPS.
 */
package app.auth2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequestSender extends HttpConnector {
    public HttpRequestSender(HttpOptions options) {
        super(options);
    }

    @Override
    public final byte[] post(String host, byte[] content) throws IOException {
        return send((HttpURLConnection) new URL("https://" + host).openConnection(), content);
    }
}
