/*
 * Encodes fields into a fixed array that the caller sized beforehand, so each compute*Size method
 * must count exactly the bytes its write method produces. Each write emits a tag built from the
 * field number and wire type, then either a varint or a length prefix followed by the bytes. A
 * nested message first reports its serialized size and then writes itself into this same instance.
 * position only moves forward, and writing past the end of the array raises IOException.
 */
package app.auth2;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes protocol buffer wire format into a byte array sized by the message's
 * getSerializedSize, and computes the sizes of fields.
 */
public final class CodedOutput {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final byte[] buffer;
    private int position;

    private CodedOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    public static CodedOutput newInstance(byte[] buffer) {
        return new CodedOutput(buffer);
    }

    /**
     * Call this after writing: any gap means a computed size differed from the bytes actually
     * written.
     */
    public final void checkNoSpaceLeft() {
        if (position != buffer.length) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32(WireFormat.makeTag(fieldNumber, wireType));
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        // One byte, which matches the +1 in computeBoolSize.
        writeRawByte(value ? 1 : 0);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        // Written as a 64-bit varint, so a negative int is sign-extended to 10 bytes (-1 takes
        // 10). computeInt32Size agrees because it widens the value to long the same way.
        writeRawVarint64(value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public final void writeString(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, 2);
        // The prefix is the UTF-8 byte count, not the char count: "é" is 1 char but 2 bytes.
        // computeStringSize encodes it the same way.
        byte[] bytes = value.getBytes(UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.size());
        writeRawBytes(value.internalBytes());
    }

    public final void writeMessage(int fieldNumber, EncodableRecord value) throws IOException {
        writeTag(fieldNumber, 2);
        // getSerializedSize is called here and in computeMessageSize, so both calls must return
        // the same value for the prefix and the buffer size to agree.
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int length = value.getBytes(UTF_8).length;
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value.size()) + value.size();
    }

    public static int computeMessageSize(int fieldNumber, EncodableRecord value) {
        int length = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeRawVarint32Size(length) + length;
    }

    static int computeTagSize(int fieldNumber) {
        // The wire type sits in the low 3 bits and never changes the varint length. Fields 1–15
        // take 1 byte (field 15 gives tag 127), and field 16 gives tag 128, which takes 2 bytes.
        return computeRawVarint32Size(WireFormat.makeTag(fieldNumber, 0));
    }

    static int computeRawVarint32Size(int value) {
        // Counts the 7-bit groups needed for the lengths and tags it is given. For example, 300
        // has bits above 7 but none above 14, so it takes 2 bytes.
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    static int computeRawVarint64Size(long value) {
        int size = 1;
        // The unsigned shift makes negative values end after 10 bytes rather than loop forever.
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    private void writeRawByte(int value) throws IOException {
        // Running out of space is reported as IOException rather than an array index error.
        if (position == buffer.length) {
            throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        buffer[position++] = (byte) value;
    }

    private void writeRawBytes(byte[] bytes) throws IOException {
        if (buffer.length - position < bytes.length) {
            throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void writeRawVarint32(int value) throws IOException {
        // Negative values take the sign-extended 10-byte form. A nonnegative value is the same
        // after masking, so it takes the short form.
        if (value < 0) {
            writeRawVarint64(value);
            return;
        }
        writeRawVarint64(value & 0xffffffffL);
    }

    private void writeRawVarint64(long value) throws IOException {
        // Low 7 bits go first, each with 0x80 set while more follow: 300 becomes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }
}
