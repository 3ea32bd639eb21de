package app.auth2;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the byte arrays that the stored entries write as a two-byte length followed by the bytes.
 */
final class ByteReader2 {
    private ByteReader2() {
    }

    static byte[] readBytes(DataInputStream input) throws IOException {
        int length = input.readUnsignedShort();
        byte[] bytes = new byte[length];
        input.readFully(bytes);
        return bytes;
    }

    static byte[] readByteArray(DataInputStream input) throws IOException {
        return readBytes(input);
    }

    static byte[] readFully(DataInputStream input) throws IOException {
        return readBytes(input);
    }
}
