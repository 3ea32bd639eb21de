/*
 * Holds a key pair that is waiting for its certificate, together with the subject and the signed
 * request bytes, and serializes it to and from data streams. write emits each byte array as a
 * two-byte length followed by its bytes, then both keys through KeySerializers.registry. read
 * takes the fields back in that same order, so the two methods must change together.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A key pair waiting for its certificate: the subject the request was made for, the signed
 * request, and the public and private keys.
 */
public final class CsrKeyPair extends AbstractEnabledCheck {
    protected byte[] subject = new byte[0];
    protected byte[] request = new byte[0];
    /**
     * Both keys start as DefaultKey, which writes nothing and is never enabled, so a freshly built
     * pair reports isEnabled as false.
     */
    protected AbstractEnabledCheck publicKey = new DefaultKey();
    protected AbstractEnabledCheck privateKey = new DefaultKey();

    public CsrKeyPair() {
    }

    public CsrKeyPair(byte[] subject, byte[] request, AbstractEnabledCheck publicKey, AbstractEnabledCheck privateKey) {
        this.subject = subject;
        this.request = request;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    @Override
    public final void write(DataOutputStream stream) throws IOException {
        stream.writeShort(subject.length);
        stream.write(subject);
        stream.writeShort(request.length);
        stream.write(request);
        KeySerializers.registry.writeExternalizable(stream, publicKey);
        KeySerializers.registry.writeExternalizable(stream, privateKey);
    }

    @Override
    public final void read(DataInputStream stream) throws IOException {
        subject = ByteReader2.readByteArray(stream);
        request = ByteReader2.readByteArray(stream);
        publicKey = (AbstractEnabledCheck)KeySerializers.registry.readExternalizable(stream);
        privateKey = (AbstractEnabledCheck)KeySerializers.registry.readExternalizable(stream);
    }

    @Override
    public final boolean isEnabled() {
        // The pair counts as usable only with a non-empty request and an enabled private key; the
        // subject and public key are not checked.
        return request != null && request.length > 0 && privateKey != null && privateKey.isEnabled();
    }

    public final byte[] getSubject() {
        return subject;
    }

    public final AbstractEnabledCheck getPrivateKey() {
        return privateKey;
    }
}
