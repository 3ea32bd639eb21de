/*
 * Wraps a java.net.Socket and exposes its streams through the provider interfaces. Each open call
 * returns the socket's own streams, and the Data variants wrap them in new Data streams. Every
 * constructor connects immediately. The variants taking a byte also set the read timeout to 0, so
 * reads block without limit. The local-address variant binds to a chosen local port, moving to the
 * next port whenever binding fails.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketConnection
    implements InputStreamProvider, DataStreamOpener {
    protected final Socket socket;

    public SocketConnection(final String string, final int n) throws UnknownHostException, IOException {
        socket = new Socket(string, n);
    }

    @Override
    public final InputStream openStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public final DataInputStream openDataStream() throws IOException {
        return new DataInputStream(this.openStream());
    }

    @Override
    public final void close() throws IOException {
        // Closing the socket also closes any streams already obtained from it.
        socket.close();
    }

    @Override
    public final DataOutputStream openDataOutput() throws IOException {
        return new DataOutputStream(socket.getOutputStream());
    }

    @Override
    public final OutputStream openOutput() throws IOException {
        return socket.getOutputStream();
    }

    public SocketConnection(final String string, final int n, final byte b) throws UnknownHostException, IOException {
        this(string, n);
        // A timeout of 0 means reads wait indefinitely for data.
        socket.setSoTimeout(0);
    }

    private SocketConnection(final String string, final int n, final String s, final int n2) throws UnknownHostException, IOException {
        int i = 0;
        // tries successive local ports until one is not already bound
        while (true) {
            Socket socket;
            try {
                // Local ports are tried from n2 upward, wrapping modulo 65535. Only a
                // BindException moves on to the next port; every other IO error propagates.
                // Example: a start of 8000 tries 8000, then 8001, and so on.
                socket = i <= 65535
                        ? new Socket(InetAddress.getByName(string), n, InetAddress.getByName(s), (n2 + i) % 65535) : null;
            } catch (BindException ex) {
                ++i;
                continue;
            }
            this.socket = socket;
            return;
        }
    }

    public SocketConnection(final String string, final int n, final String s, final int n2, final byte b) throws UnknownHostException, IOException {
        this(string, n, s, n2);
        socket.setSoTimeout(0);
    }
}
