/*
 * Carries a connection over a session's packet channel rather than a socket. Writes collect in an
 * in-memory buffer. The first flush sends them as the open request and obtains a handle; later
 * flushes send them as data on that handle. Response bytes arrive through feed, which appends them
 * to the queue stream that openStream returns. configure must run before the first flush, because
 * opening uses the session, host and port it sets. close releases the handle and restores the
 * unopened state.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NetConnection
    implements InputStreamProvider, DataStreamOpener {
    protected boolean secure;
    /**
     * -1 means not opened yet. Both flush and openStream choose their branch on this value.
     */
    protected int handle;
    protected OutputStream output;
    protected InputStream input;
    protected String host;
    protected int port;
    protected ConnectionManager2 session;
    protected int timeout;
    protected boolean keepAlive;
    /**
     * Passed to sendOpen when opening. It starts at 0 and becomes 3 after setPhase.
     */
    protected int phase;

    public NetConnection() throws IOException {
        keepAlive = true;
        handle = -1;
        phase = 0;
        output = new OutputBuffer();
        if (input != null) {
            input.close();
        }
    }

    @Override
    public final InputStream openStream() throws IOException {
        // Reading before anything was opened flushes the buffered request first, so the handle and
        // the input queue exist when the stream is returned.
        if (handle == -1) {
            output.flush();
        }
        return input;
    }

    @Override
    public final DataInputStream openDataStream() throws IOException {
        return new DataInputStream(openStream());
    }

    @Override
    public final void close() throws IOException {
        // A connection that was never opened has nothing to release.
        if (handle != -1) {
            try {
                output.close();
            }
            catch (Exception e) {
            } finally {
                output = null;
            }
            try {
                input.close();
            }
            catch (Exception e) {
            } finally {
                input = null;
            }
            // The handle is given back to the session only after both streams are dropped. Setting
            // it to -1 and installing a fresh buffer lets the next flush open a new connection.
            session.closeHandle(handle);
            handle = -1;
            output = new OutputBuffer();
            if (input != null) {
                input.close();
            }
        }
    }

    public final void setPhase() {
        phase = 3;
    }

    @Override
    public final DataOutputStream openDataOutput() throws IOException {
        return new DataOutputStream(output);
    }

    @Override
    public final OutputStream openOutput() throws IOException {
        return output;
    }

    public ConfigurableConnection configure(ConnectionManager2 connectionManager2, String value, int timeout, boolean secure) throws IOException {
        session = connectionManager2;
        int index = value.lastIndexOf(':');
        port = Integer.parseInt(value.substring(index + 1));
        host = value.substring(value.indexOf("://") + 3, index);
        this.timeout = timeout;
        this.secure = secure;
        return this;
    }

    public final void feed(byte[] response) throws IOException {
        // Bytes that arrive before open has created the queue are dropped.
        if (input != null) {
            ((ByteQueueStream)input).append(response, response.length);
        }
    }

    protected final void open(byte[] requestHeaders) throws IOException {
        // The queue is created before sendOpen, so feed already has a target when the new handle
        // exists.
        input = new ByteQueueStream();
        handle = session.packets.sendOpen(this, phase, host, port, requestHeaders);
    }

    public final void disableKeepAlive() {
        keepAlive = false;
    }

    /**
     * Forgets the handle without notifying the session, unlike close.
     */
    final void resetBuffers() throws IOException {
        handle = -1;
        output = new OutputBuffer();
        if (input != null) {
            input.close();
        }
    }

    final class OutputBuffer extends ByteArrayOutputStream {
        @Override
        public final void flush() throws IOException {
            super.flush();
            if (handle == -1) {
                open(this.toByteArray());
            } else {
                // keepAlive is read on every data send, so disableKeepAlive affects all later
                // flushes.
                session.packets.sendData(keepAlive, handle, this.toByteArray());
            }
            // Clearing after sending means each flush carries only the bytes written since the
            // previous flush.
            super.reset();
        }
    }
}
