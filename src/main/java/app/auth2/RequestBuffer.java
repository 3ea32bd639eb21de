/*
 * Carries one request and its reply between threads. A caller writes the body to the output
 * stream; flushing that stream sends the body with the url, version and headers through the
 * connection's packet layer and records the returned id. Another thread delivers the reply through
 * setResponse, which stores the status and headers and wakes a reader blocked in openStream. reset
 * and close return the buffer to its unsent state, and lock guards input and carries the
 * wait/notify hand-off.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

public final class RequestBuffer implements InputStreamProvider, DataStreamOpener {
    protected OutputStream output;
    protected InputStream input = null;

    /**
     * -1 means no request has been sent. Any other value is the id returned by sendRequest.
     */
    protected int requestId;
    protected int version = 1;
    protected int status;

    protected Hashtable<String, String> headers = new Hashtable();

    protected String url;
    protected String method;

    protected String [] headerNames = new String[0];
    protected String [] headerValues = new String[0];

    protected ConnectionManager2 connection;

    protected final Object lock = new Object();

    protected RequestBuffer parent = null;

    final class RequestOutputStream extends ByteArrayOutputStream {
        @Override
        public final void flush() throws IOException {
            // Once a request has been sent, a further flush throws, so each body goes out once per
            // reset.
            if (requestId != -1) {
                throw new IOException("Request already sent.");
            } else {
                super.flush();

                RequestBuffer requestBuffer = RequestBuffer.this;
                // The whole buffered body is sent in one call. The id is stored so that close can
                // cancel the request.
                requestBuffer.requestId = requestBuffer.connection.packets.sendRequest(requestBuffer.parent, requestBuffer.url, requestBuffer.version, requestBuffer.headers, toByteArray());
            }
        }
    }

    public RequestBuffer() throws IOException {
        reset();
    }

    private void reset() throws IOException {
        // The id is cleared and a fresh output stream is put in place before the old response is
        // dropped, so the buffer can take a new request.
        requestId = -1;

        output = new RequestOutputStream();

        synchronized (lock) {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {

                }

                input = null;
            }

            // Wakes one thread waiting in openStream. Because input is now null, that thread waits
            // again.
            lock.notify();
        }
    }

    @Override
    public final void close() throws IOException {
        if (requestId != -1) {
            // Only a request that has been sent is cancelled and reset. Closing an unsent buffer
            // does nothing.
            connection.cancelRequest(requestId);

            reset();
        }
    }

    @Override
    public final OutputStream openOutput() {
        // The same stream is returned on each call until reset replaces it.
        return output;
    }

    @Override
    public final DataOutputStream openDataOutput() {
        return new DataOutputStream(output);
    }

    /**
     * Waits until setResponse gave the response body.
     */
    @Override
    public final InputStream openStream() throws IOException {
        synchronized (lock) {
            // Waiting sits in a loop, so a wake-up while input is still null (for example, from
            // reset) leads to another wait. An interrupt is turned into an IOException.
            while (input == null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    throw new IOException("Interrupted");
                }
            }
            return input;
        }
    }

    @Override
    public final DataInputStream openDataStream() throws IOException {
        return new DataInputStream(openStream());
    }

    /**
     * The first string array is stored as headerValues and the second as headerNames. These fields
     * are set outside the lock; only input is published under it, and notify wakes one waiting
     * reader.
     */
    public final void setResponse(int status, String str, String[] strArr, String[] strArr2, byte[] bArr) throws IOException {
        this.status = status;
        this.method = str;
        this.headerValues = strArr;
        this.headerNames = strArr2;

        synchronized (lock) {
            this.input = new ByteArrayInputStream(bArr);
            lock.notify();
        }
    }
}
