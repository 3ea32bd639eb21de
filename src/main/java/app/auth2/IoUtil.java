package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and writes the byte blocks records are made of.
 */
final class IoUtil {
    private IoUtil() {
    }

    /**
     * Reads the stream to its end.
     */
    static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = input.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /**
     * Reads a block written as a four-byte length and then the bytes.
     */
    static byte[] readBlock(DataInputStream input) throws IOException {
        int length = input.readInt();
        if (length < 0) {
            throw new IOException("negative block length " + length);
        }
        byte[] block = new byte[length];
        input.readFully(block);
        return block;
    }

    /**
     * Reads the record's fields from its stored bytes.
     */
    static void fillRecord(Serializable2 target, byte[] data) throws IOException {
        target.read(new DataInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * The bytes the record writes.
     */
    static byte[] toBytes(Serializable2 record) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(out);
        record.write(stream);
        stream.flush();
        return out.toByteArray();
    }
}
