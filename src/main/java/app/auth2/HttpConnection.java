package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A connection to an http or https url: what is written to the output goes out as the body of a
 * POST, and the input reads the answer to it.
 */
public class HttpConnection implements InputStreamProvider, DataStreamOpener {
    protected final HttpURLConnection connection;

    public HttpConnection(String url) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoInput(true);
    }

    @Override
    public final InputStream openStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public final DataInputStream openDataStream() throws IOException {
        return new DataInputStream(openStream());
    }

    @Override
    public final OutputStream openOutput() throws IOException {
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        return connection.getOutputStream();
    }

    @Override
    public final DataOutputStream openDataOutput() throws IOException {
        return new DataOutputStream(openOutput());
    }

    @Override
    public final void close() throws IOException {
        connection.disconnect();
    }
}
