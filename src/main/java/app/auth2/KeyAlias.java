/*
 * Wraps an alias byte array taken from a string or from raw bytes. It is written as a one-byte
 * length followed by the bytes, and instances are compared and hashed by array content. Strings
 * are turned into bytes, and back in toString, with the platform default charset.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeyAlias implements Serializable2 {
    protected byte[] alias;

    private static byte[] toBytes(String str) {
        return str.getBytes();
    }

    public KeyAlias(String str) {
        this.alias = new byte[0];
        this.alias = toBytes(str);
    }

    @Override // app.auth2.Serializable2
    public final void write(DataOutputStream dataOutputStream) throws IOException {
        byte[] bytes = this.alias;
        // writeByte keeps only the low 8 bits, so a 300-byte alias is written with length 44.
        dataOutputStream.writeByte(bytes.length);
        dataOutputStream.write(bytes);
    }

    @Override // app.auth2.Serializable2
    public final void read(DataInputStream dataInputStream) throws IOException {
        this.alias = ByteReader2.readBytes(dataInputStream);
    }

    public KeyAlias(byte[] bytes) {
        this.alias = new byte[0];
        this.alias = bytes;
    }

    public KeyAlias() {
        this.alias = new byte[0];
    }

    public final boolean hasAlias() {
        byte[] bytes = this.alias;
        return bytes != null && bytes.length > 0;
    }

    public boolean equals(Object obj) {
        if (obj == null || KeyAlias.class != obj.getClass()) {
            return false;
        }
        if (!ByteArrays.arrayEquals(this.alias, ((KeyAlias) obj).alias)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        int i2 = 0;
        while (true) {
            byte[] bytes = this.alias;
            if (i >= bytes.length) {
                // Each signed byte is shifted left by its index mod 4 and summed. For {1, 2} that
                // gives 1 + 4 = 5, so the result is 334; an empty alias gives 329.
                return 329 + i2;
            }
            i2 += bytes[i] << (i % 4);
            i++;
        }
    }

    public String toString() {
        return "Alias{alias=" + new String(this.alias) + '}';
    }
}
