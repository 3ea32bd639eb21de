package app.auth2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The secure socket ("esocket") session: one socket to the server whose frames (written by
 * PacketStream) carry many logical connections, each under the number registerSession gave it.
 * It holds the session's keys: the server's session id and key, the company certificate that seals
 * the session setup, and the symmetric state the frames are encrypted with.
 */
public final class ConnectionManager2 {
    /**
     * The session id the server gave.
     */
    int sessionId;
    byte[] serverKey;
    /**
     * The random salt the last session setup (frame 205) carried.
     */
    byte[] sessionRandom;
    /**
     * The initial symmetric packet waiting to be sent (frame 218); null once sent.
     */
    byte[] pendingPacket;
    /**
     * The company's certificate; the session setup is encrypted with its public key.
     */
    SignedCertificate userCertificate;
    final SymmetricState symmetricState = new SymmetricState();
    /**
     * The frames of every logical connection go out through this stream.
     */
    final PacketStream packets;
    private final OutputStream socketOutput;
    private final Map<Integer, Object> connections = new HashMap<>();
    private int nextNumber = 1;

    ConnectionManager2(OutputStream socketOutput, CertificateStore certificates) {
        this.socketOutput = socketOutput;
        this.packets = new PacketStream(this, socketOutput, certificates);
    }

    /**
     * Gives the logical connection the next number; its frames carry it.
     */
    synchronized int registerSession(Object connection) {
        int number = nextNumber++;
        connections.put(number, connection);
        return number;
    }

    synchronized void closeHandle(int number) {
        connections.remove(number);
    }

    /**
     * The request under the number is dropped; an answer that still comes for it finds no one.
     */
    synchronized void cancelRequest(int number) {
        connections.remove(number);
    }

    /**
     * Drops every logical connection and closes the socket's output.
     */
    void disconnect() throws IOException {
        synchronized (this) {
            connections.clear();
        }
        socketOutput.close();
    }

    /**
     * The keys of the session's frames: the client's nonce (sent sealed in the session setup), the
     * initial packet and the symmetric key the frames are encrypted with.
     */
    static final class SymmetricState {
        byte[] nonce;
        byte[] initialPacket;
        ByteBlob symmetricKey;

        byte[] getInitialPacket() {
            return initialPacket;
        }

        /**
         * The client's half of the frame key: the nonce of the last session setup.
         */
        byte[] getPacketKey() {
            return nonce;
        }
    }
}
