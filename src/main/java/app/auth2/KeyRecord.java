/*
 * Serializable pairing of a key alias with a key object, backed by a Record that points back to
 * this instance. write emits the alias and then the key through KeySerializers.registry. read
 * takes one byte block and parses it in one of two layouts chosen by its first byte. isValid
 * requires a non-null alias that hasAlias and a non-null, enabled key.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class KeyRecord implements Serializable2 {
    protected KeyAlias alias = new KeyAlias();
    protected AbstractEnabledCheck key = new DefaultKey();
    /**
     * Holds this instance in both constructors, because field initializers run before each
     * constructor body.
     */
    protected Record store = new Record(this);

    public KeyRecord() {
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        alias.write(dos);
        KeySerializers.registry.writeExternalizable(dos, key);
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        byte[] keyData = IoUtil.readBytes(dis);
        DataInputStream keyDis = new DataInputStream(new ByteArrayInputStream(keyData));
        try {
            // The first unsigned byte, 0 to 255, is the alias length. For example, 5 means five
            // raw alias bytes follow, then a registry-serialized key.
            int aliasSize = keyDis.readUnsignedByte();

            if (aliasSize == 0) {
                // A zero alias length marks the layout with a UTF alias.
                keyDis.readByte();
                keyDis.readByte();
                keyDis.readByte();
                alias = new KeyAlias(keyDis.readUTF());

                keyDis.readInt();

                byte[] encryptedKey = IoUtil.readBlock(keyDis);
                byte[] keyParams = IoUtil.readBlock(keyDis);
                key = new EncryptedKey(encryptedKey, new KeyParams(keyParams));
            } else {
                byte[] aliasKey = new byte[aliasSize];
                keyDis.readFully(aliasKey);
                alias = new KeyAlias(aliasKey);
                key = (AbstractEnabledCheck) KeySerializers.registry.readExternalizable(keyDis);
            }
        }
        catch (Exception e)
        {
            // Any parse error is printed and swallowed, leaving alias and key as last assigned. A
            // failure after the alias is read therefore keeps the new alias with the old key.
            System.out.println("KeyRecord Exception> " + e.getMessage());
            return;
        }
    }


    public Record getStore() {
        return store;
    }

    public void setKey(AbstractEnabledCheck key) {
        this.key = key;
    }

    public void setStore(Record store) {
        this.store = store;
    }

    public AbstractEnabledCheck getKey() {
        return key;
    }

    public boolean isValid() {
        return alias != null && alias.hasAlias() && key != null && key.isEnabled();
    }

    public KeyRecord(KeyAlias alias, AbstractEnabledCheck key) {
        this.alias = alias;
        this.key = key;
    }

    public KeyAlias getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "KeyRecord{" +
                "alias=" + alias +
                ", key=" + key +
                '}';
    }
}
