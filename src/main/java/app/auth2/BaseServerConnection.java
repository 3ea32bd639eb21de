package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The SDK's connection to its server: the reconnecting worker over the socket that ConnectionFactory opens,
 * reading and writing the SDK's messages (type code and JSON text) and handing each to the call handler.
 */
public abstract class BaseServerConnection extends TransactionWorker implements Measurable {
    public static final int JSON_MESSAGE = 16384;

    /**
     * The server's addresses, tried in turn.
     */
    public final Vector addresses = this.urls;
    private final String name;
    private final ServiceCallHandler callHandler;
    private final SecureMessageClient messageClient;
    private final CertificateStore certificateStore;
    private final CertificateProvisioner provisioner;
    private ConfigurableConnection connection;
    private DataInputStream input;
    private DataOutputStream output;
    private final List<ServerRequest> pending = new ArrayList<>();

    protected BaseServerConnection(Object unused, String name, ServiceCallHandler callHandler,
                                   SecureMessageClient messageClient, CertificateStore certificateStore,
                                   CertificateProvisioner provisioner) {
        this.name = name;
        this.callHandler = callHandler;
        this.messageClient = messageClient;
        this.certificateStore = certificateStore;
        this.provisioner = provisioner;
    }

    /**
     * Sends a message (a Vector of its type code and its JSON text) to the server. Returns 0 when it
     * was written, -1 when there is no connection.
     */
    public int send(Object target) {
        DataOutputStream out = output;
        if (out == null) {
            return -1;
        }
        try {
            write(out, (Vector) target);
            return 0;
        } catch (IOException e) {
            closeConnection();
            return -1;
        }
    }

    /**
     * Sends a request that needs no answer.
     */
    @Override
    public int sizeOfObject(Object message) {
        return send(message);
    }

    /**
     * Sends the task's request and keeps the task until the answer for its tag (buildError) comes
     * back through takeWaitingRequests.
     */
    @Override
    public int sizeOfMessage(TimeoutTask task) {
        synchronized (pending) {
            pending.add(new ServerRequest(task.buildError(), task));
        }
        return send(task.buildResult());
    }

    /**
     * Takes the waiting requests whose tag is target.
     */
    public List<ServerRequest> takeWaitingRequests(Object target) {
        List<ServerRequest> found = new ArrayList<>();
        synchronized (pending) {
            Iterator<ServerRequest> iterator = pending.iterator();
            while (iterator.hasNext()) {
                ServerRequest request = iterator.next();
                if (request.tag == target || (request.tag != null && request.tag.equals(target))) {
                    iterator.remove();
                    found.add(request);
                }
            }
        }
        return found;
    }

    /**
     * Stops the worker and closes the connection.
     */
    public void disconnect() {
        requestDisconnect();
    }

    /**
     * Ends every request still waiting for an answer: they get none.
     */
    public void endWaitingRequests() {
        List<ServerRequest> waiting;
        synchronized (pending) {
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (ServerRequest request : waiting) {
            request.complete(null);
        }
    }

    /**
     * Every address failed; the worker idles until started again.
     */
    public void k() {
        SdkLog.log(3, name + ": connection failed");
    }

    /**
     * The connection is open.
     */
    public void m() {
        SdkLog.log(3, name + ": connected");
    }

    /**
     * Connecting took too long.
     */
    public void o() {
        SdkLog.log(3, name + ": connection timed out");
    }

    /**
     * The worker stopped on request.
     */
    public void t() {
        SdkLog.log(3, name + ": stopped");
    }

    @Override
    public final void onConnected() {
        k();
    }

    @Override
    public final void onSessionStarted() {
        m();
    }

    @Override
    public final void onTimeout() {
        o();
    }

    @Override
    public final void onStopped() {
        t();
    }

    /**
     * The secure socket ("esocket") runs over the plain socket connection that ConnectionFactory
     * opens for "socket://".
     */
    @Override
    protected void connect(String url) throws Exception {
        String plainUrl = url.startsWith("esocket://") ? "socket://" + url.substring("esocket://".length()) : url;
        ConfigurableConnection opened = ConnectionFactory.openConnection(plainUrl);
        synchronized (this) {
            connection = opened;
            input = ((InputStreamProvider) opened).openDataStream();
            output = ((DataStreamOpener) opened).openDataOutput();
        }
    }

    /**
     * Reads one message and hands it to the call handler; a reply the handler returns is sent
     * back. A message the handler does not take is NO_DATA.
     */
    @Override
    protected Object receive() throws Exception {
        DataInputStream in = input;
        if (in == null) {
            throw new IOException("Not connected");
        }
        Vector message = read(in);
        Object reply = callHandler.handleCall(message);
        if (reply instanceof Vector) {
            send(reply);
        }
        return NO_DATA;
    }

    @Override
    protected synchronized void closeConnection() {
        ConfigurableConnection open = connection;
        connection = null;
        input = null;
        output = null;
        if (open != null) {
            try {
                open.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /**
     * The keepalive is an empty JSON message list: only the type code, 0.
     */
    @Override
    protected void sendKeepalive() throws Exception {
        DataOutputStream out = output;
        if (out != null) {
            synchronized (out) {
                out.writeInt(0);
                out.writeUTF("");
                out.flush();
            }
        }
    }

    /**
     * A message on the wire: its type code as an int, then its text as modified UTF-8.
     */
    static void write(DataOutputStream out, Vector message) throws IOException {
        synchronized (out) {
            out.writeInt(((Integer) message.elementAt(0)).intValue());
            out.writeUTF(message.size() > 1 ? String.valueOf(message.elementAt(1)) : "");
            out.flush();
        }
    }

    static Vector read(DataInputStream in) throws IOException {
        Vector message = new Vector();
        message.addElement(in.readInt());
        message.addElement(in.readUTF());
        return message;
    }
}
