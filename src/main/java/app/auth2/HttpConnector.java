/*
 * send sets up a given connection for a fixed-length POST, writes the body, checks for HTTP 200
 * and reads the whole response in 4096-byte chunks; subclasses implement post, and send is the
 * helper for making the request on a connection.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Posts a request body to an endpoint (host and path) and returns the response body; anything but
 * HTTP 200 is an IOException. As a ByteTransform it carries CertificateProvisioner's requests, the
 * endpoint being the provisioner's token.
 */
public abstract class HttpConnector implements ByteTransform {
    private final HttpOptions options;

    protected HttpConnector(HttpOptions options) {
        this.options = options;
    }

    public abstract byte[] post(String endpoint, byte[] body) throws IOException;

    @Override
    public final byte[] transform(String endpoint, byte[] body) throws IOException {
        return post(endpoint, body);
    }

    protected final byte[] send(HttpURLConnection connection, byte[] body) throws IOException {
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(options.connectTimeoutMillis);
            connection.setReadTimeout(options.readTimeoutMillis);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // The user agent string is built anew for each request.
            connection.setRequestProperty("User-Agent", options.userAgent.buildUserAgent());
            // Fixing the length sends the body with a known Content-Length instead of chunks; it
            // must be set before getOutputStream, and the body written must be exactly this many
            // bytes.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream output = connection.getOutputStream();
            try {
                output.write(body);
            } finally {
                output.close();
            }
            int status = connection.getResponseCode();
            // The status is checked before any reading, so a non-200 answer's body is never read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream input = connection.getInputStream();
            try {
                ByteArrayOutputStream response = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    response.write(buffer, 0, read);
                }
                return response.toByteArray();
            } finally {
                input.close();
            }
        } finally {
            // Disconnecting in the outer finally runs on every exit, including the status error
            // and write or read failures.
            connection.disconnect();
        }
    }
}
