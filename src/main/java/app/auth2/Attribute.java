package app.auth2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of the secure socket's commands.
 */
public final class Attribute extends DataOutputStream {
    public Attribute(OutputStream out) {
        super(out);
    }

    /**
     * The command's opcode, one unsigned byte.
     */
    public final void writeOpcode(int opcode) throws IOException {
        writeByte(opcode);
    }

    /**
     * How many fields follow, one unsigned byte.
     */
    public final void writeFieldCount(int count) throws IOException {
        writeByte(count);
    }

    public final void writeFlags(int flags) throws IOException {
        writeByte(flags);
    }

    /**
     * An unsigned number in 7-bit groups, lowest first; the high bit marks that more follow.
     */
    public final void writeVarInt(int value) throws IOException {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            writeByte((rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        writeByte(rest);
    }

    /**
     * Seconds since the epoch, as four bytes.
     */
    public final void writeTimestamp(int seconds) throws IOException {
        writeInt(seconds);
    }

    /**
     * Its length as a var int, then the bytes; null is written as an empty array.
     */
    public final void writeByteArray(byte[] bytes) throws IOException {
        byte[] value = bytes == null ? new byte[0] : bytes;
        writeVarInt(value.length);
        write(value);
    }

    /**
     * UTF-8, as a byte array.
     */
    public final void writeString(String text) throws IOException {
        writeByteArray(text == null ? null : text.getBytes(StandardCharsets.UTF_8));
    }
}
