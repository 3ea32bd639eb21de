/*
 * Frames commands onto an output stream through an Attribute writer, using state kept in a
 * ConnectionManager2. The send methods build a payload of counted fields in a temporary buffer and
 * pass it to writeCommand. writeCommand starts every frame with the byte 1 and the opcode, then
 * writes the certificate-encrypted session setup (205), plain key fields (217), or random bytes
 * plus ciphertext under the connection's symmetric key (218 to 224). Bytes written into the stream
 * itself are buffered and sent as opcode 219 on flush. The send methods, writeCommand and flush
 * are synchronized on the instance, so their frames do not interleave on the shared writer.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public final class PacketStream extends ByteArrayOutputStream {
    /**
     * Connection state read and written during framing: session id, server key, symmetric state,
     * user certificate, session random and pending packet.
     */
    protected final ConnectionManager2 socket;
    protected final Attribute dataOutput;
    private final CertificateStore cipherKeys;

    public PacketStream(ConnectionManager2 connectionManager2, OutputStream outputStream, CertificateStore cipherKeys) {
        this.socket = connectionManager2;
        this.dataOutput = new Attribute(outputStream);
        this.cipherKeys = cipherKeys;
    }

    /**
     * Three fields: the code as a var-int, flags fixed at 0 and the status string, sent encrypted
     * as opcode 222.
     */
    public final synchronized void sendError(int code, String statusCode) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Attribute dataOutputStream = new Attribute(byteArrayOutputStream);
        dataOutputStream.writeFieldCount(3);
        dataOutputStream.writeVarInt(code);
        dataOutputStream.writeFlags(0);
        dataOutputStream.writeString(statusCode);
        dataOutputStream.flush();
        writeCommand(222, byteArrayOutputStream.toByteArray(), null);
    }

    /**
     * When encrypted is true, the payload is two fields, binaryId and data, encrypted as opcode
     * 221. Otherwise the payload is only binaryId as a short with no field count. In that case
     * data goes to writeCommand as the third field of opcode 223 and is written after the
     * ciphertext without passing through the cipher.
     */
    public final synchronized void sendData(boolean encrypted, int binaryId, byte[] data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Attribute dataOutputStream = new Attribute(byteArrayOutputStream);
        if (encrypted) {
            dataOutputStream.writeFieldCount(2);
        }
        if (encrypted) {
            dataOutputStream.writeVarInt(binaryId);
            dataOutputStream.writeByteArray(data);
        } else {
            dataOutputStream.writeShort(binaryId);
        }
        dataOutputStream.flush();
        if (encrypted) {
            writeCommand(221, byteArrayOutputStream.toByteArray(), null);
        } else {
            writeCommand(223, byteArrayOutputStream.toByteArray(), data);
        }
    }

    /**
     * Registers netConnection with the connection first to get the session number, writes that
     * number as the first of five fields, and returns it.
     */
    public final synchronized int sendOpen(NetConnection netConnection, int flags, String domain, int options, byte[] data) throws IOException {
        int numSession = socket.registerSession(netConnection);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Attribute dataOutputStream = new Attribute(byteArrayOutputStream);
        dataOutputStream.writeFieldCount(5);
        dataOutputStream.writeVarInt(numSession);
        dataOutputStream.writeFlags(flags);
        dataOutputStream.writeString(domain);
        dataOutputStream.writeVarInt(options);
        dataOutputStream.writeByteArray(data);
        dataOutputStream.flush();
        writeCommand(220, byteArrayOutputStream.toByteArray(), null);
        return numSession;
    }

    /**
     * disconnect runs first. The finally block closes the writer and this buffer even when
     * disconnect throws, and that exception still propagates.
     */
    @Override
    public final void close() throws IOException {
        try {
            socket.disconnect();
        } finally {
            dataOutput.close();
            super.close();
        }
    }

    /**
     * Opcodes other than 205 and 217 to 224 match no case of the outer switch, so only the marker
     * byte and opcode are written before the flush. Opcodes 218 to 224 throw IOException while the
     * connection's symmetric key is null.
     */
    public final synchronized void writeCommand(int type, byte[] buffer, byte[] header) throws IOException {
        int length;
        byte[] bArrRandomKey;
        dataOutput.writeByte(1);
        dataOutput.writeOpcode(type);
        if (type != 205) {
            switch (type) {
                case 217:
                    dataOutput.writeFieldCount(3);
                    dataOutput.writeVarInt(socket.sessionId);
                    dataOutput.writeByteArray(socket.serverKey);
                    // Opcode 217 needs non-empty certificate bytes from the store; otherwise it
                    // throws RuntimeException.
                    byte[] bytes2 = cipherKeys.getCertBytes();
                    if (bytes2 != null && bytes2.length != 0) {
                        dataOutput.writeByteArray(bytes2);
                        break;
                    }
                    throw new RuntimeException();
                case 218:
                case 219:
                case 220:
                case 221:
                case 222:
                case 223:
                case 224:
                    switch (type) {
                        case 218:
                            if (socket == null) {
                                throw new IOException("Internal instance varaible eSocket is null.");
                            }
                            if (socket.symmetricState.getInitialPacket() == null) {
                                throw new IOException("Initial client symmetric packet is null.");
                            }
                            // Opcode 218 ignores the buffer argument, encrypts the initial packet
                            // held by the symmetric state, and clears the connection's pending
                            // packet.
                            buffer = socket.symmetricState.getInitialPacket();
                            socket.pendingPacket = null;
                            length = buffer.length;
                            break;
                        case 219:
                            // Opcode 219 encrypts this stream's own buffer. count, not buf.length,
                            // bounds the data, because buf can have spare capacity.
                            buffer = this.buf;
                            length = this.count;
                            break;
                        case 220:
                        case 221:
                        case 222:
                        case 223:
                        case 224:
                            if (buffer == null) {
                                throw new IOException("Buffer to forward is null.");
                            }
                            length = buffer.length;
                            break;
                        default:
                            throw new IOException("Unhandled command.");
                    }
                    // Each frame gets a fresh random value, 12 bytes when VersionUtils accepts the
                    // session id and 16 otherwise. It is given to the cipher and sent ahead of the
                    // ciphertext.
                    bArrRandomKey = RandomUtil.randomBytes(VersionUtils.isSupportedVersion(socket.sessionId) ? 12 : 16);
                    if (socket.symmetricState.symmetricKey == null) {
                        throw new IOException("Symmetric key is null.");
                    }
                    byte[] dataArrayProcess = CipherFactory.create(socket.sessionId, CipherMode.ENCRYPT, socket.symmetricState.symmetricKey, bArrRandomKey).process(buffer, length);
                    switch (type) {
                        case 218:
                        case 219:
                        case 220:
                        case 221:
                        case 222:
                        case 224:
                            dataOutput.writeFieldCount(2);
                            dataOutput.writeByteArray(bArrRandomKey);
                            dataOutput.writeByteArray(dataArrayProcess);
                            break;
                        // Only opcode 223 adds a third field, the header bytes, written as given
                        // after the ciphertext.
                        case 223:
                            dataOutput.writeFieldCount(3);
                            dataOutput.writeByteArray(bArrRandomKey);
                            dataOutput.writeByteArray(dataArrayProcess);
                            dataOutput.writeByteArray(header);
                            break;
                        default:
                            throw new IOException("Unhandled command.");
                    }
                    break;
            }
        } else {
            // The 205 frame has two fields: the user certificate's serial bytes and a block
            // encrypted with that certificate.
            dataOutput.writeFieldCount(2);
            if (socket == null) {
                throw new IOException("Internal instance varaible eSocket is null.");
            }
            if (socket.userCertificate == null) {
                throw new IOException("Company's user cert is null.");
            }
            dataOutput.writeByteArray(socket.userCertificate.serialBytes());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Attribute dataOutputStream = new Attribute(byteArrayOutputStream);
            dataOutputStream.writeFieldCount(3);
            // Seconds since the Unix epoch, truncated to int; 5,500 ms gives 5.
            dataOutputStream.writeTimestamp((int) (new Date().getTime() / 1000));
            // Each 205 frame replaces the connection's session random and the symmetric nonce (16
            // random bytes). The packet key is read only after the nonce has been replaced.
            socket.sessionRandom = RandomUtil.newSessionSalt();
            dataOutputStream.writeByteArray(socket.sessionRandom);
            socket.symmetricState.nonce = RandomUtil.randomKey(16);
            dataOutputStream.writeByteArray(socket.symmetricState.getPacketKey());
            dataOutputStream.flush();
            try {
                byte[] bytes = socket.userCertificate.encrypt(true, byteArrayOutputStream.toByteArray());
                dataOutput.writeByteArray(bytes);
            } catch (Exception e) {
                throw new IOException("Asymmetric encryption with company's certificated failed. " + e.getMessage());
            }
            byteArrayOutputStream.reset();
            dataOutputStream.close();
        }
        // Pushes the whole frame out through the writer; every path that does not throw ends here.
        dataOutput.flush();
    }

    @Override
    public final synchronized void flush() throws IOException {
        writeCommand(219, null, null);
        this.count = 0;
    }

    /**
     * Registers the request buffer for a session number, then writes five fields: session, uri,
     * flags, a header block and the data. The header block opens with the bytes 13 and 11 and a
     * short that counts strings, two per header, so two headers give 4. Key and value pairs
     * follow.
     */
    public final synchronized int sendRequest(RequestBuffer requestBuffer, String uri, int flags, Hashtable headers, byte[] data) throws IOException {
        int numSession = socket.registerSession(requestBuffer);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Attribute dataOutputStream = new Attribute(byteArrayOutputStream);
        dataOutputStream.writeFieldCount(5);
        dataOutputStream.writeVarInt(numSession);
        dataOutputStream.writeString(uri);
        dataOutputStream.writeFlags(flags);
        dataOutputStream.writeByte(13);
        dataOutputStream.writeByte(11);
        dataOutputStream.writeShort(headers.size() * 2);
        // Hashtable enumeration order is unspecified, so header order on the wire can differ
        // between tables holding the same entries.
        Enumeration enumerationKeys = headers.keys();
        while (enumerationKeys.hasMoreElements()) {
            String key = (String) enumerationKeys.nextElement();
            dataOutputStream.writeUTF(key);
            String value = (String) headers.get(key);
            // A null or empty value is written as an empty string. Keys and values must be
            // Strings, or the casts throw ClassCastException.
            if (value == null || value.length() == 0) {
                dataOutputStream.writeUTF("");
            } else {
                dataOutputStream.writeUTF(value);
            }
        }
        dataOutputStream.writeByteArray(data);
        dataOutputStream.flush();
        writeCommand(224, byteArrayOutputStream.toByteArray(), null);
        return numSession;
    }
}
