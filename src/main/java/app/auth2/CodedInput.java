/*
 * A cursor over one byte array: position advances as values are read, and limit marks the end of
 * the region being read. readMessage narrows limit to a nested message's end and restores it
 * afterwards. lastTag holds the most recent tag, and readMessage and group skipping check it to
 * confirm that a nested message or group ended properly. Every raw read is checked against limit
 * first, and the fields are not synchronized.
 */
package app.auth2;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Reads protocol buffer wire format from a byte array: tags, varints, fixed-size values and
 * length-delimited fields. Malformed or truncated input is refused with a ProtocolException.
 */
public final class CodedInput {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Caps nested readMessage calls: up to 100 levels are accepted, and the 101st is refused
     * before its parser runs.
     */
    private static final int RECURSION_LIMIT = 100;

    private final byte[] buffer;
    private int position;
    /**
     * The exclusive end of the readable region; readMessage lowers it for the length of a nested
     * message.
     */
    private int limit;
    private int recursionDepth;
    /**
     * Set to 0 when readTag reaches limit, which is how readMessage tells a clean end from a stop
     * on an end-group tag.
     */
    int lastTag;

    private CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedInput newInstance(byte[] buffer, int offset, int length) {
        return new CodedInput(buffer, offset, length);
    }

    /**
     * The next field's tag, or 0 at the end of the input (or of the current message).
     */
    public final int readTag() throws IOException {
        // Reaching limit is the normal end of a message, so 0 is returned rather than an error.
        if (position == limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        // Field number 0 is not allowed, so a tag byte such as 0x05 (field 0, wire type 5) is
        // refused here.
        if (WireFormat.getTagFieldNumber(lastTag) == 0) {
            throw new ProtocolException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /**
     * Skips the field with the given tag; false for an end-group tag, which ends the message.
     */
    public final boolean skipField(int tag) throws IOException {
        // Wire types: 0 varint, 1 fixed 8 bytes, 2 length-prefixed, 3 start group, 4 end group, 5
        // fixed 4 bytes.
        switch (WireFormat.getTagWireType(tag)) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip(readRawVarint32());
                return true;
            case 3:
                // Skips nested fields until an end-group tag or the end of input, then requires
                // the matching end tag: group field 2 opens with tag 19 and must close with tag
                // 20.
                while (true) {
                    int next = readTag();
                    if (next == 0 || !skipField(next)) {
                        break;
                    }
                }
                if (lastTag != ((WireFormat.getTagFieldNumber(tag) << 3) | 4)) {
                    throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new ProtocolException("Protocol message tag had invalid wire type.");
        }
    }

    /**
     * Any nonzero varint counts as true.
     */
    public final boolean readBool() throws IOException {
        return readRawVarint64() != 0;
    }

    public final long readInt64() throws IOException {
        return readRawVarint64();
    }

    public final int readEnum() throws IOException {
        return readRawVarint32();
    }

    public final String readString() throws IOException {
        // readLength has already checked that size bytes remain before limit, so the String never
        // reads past the region.
        int size = readLength();
        String text = new String(buffer, position, size, UTF_8);
        position += size;
        return text;
    }

    public final ByteString readBytes() throws IOException {
        int size = readLength();
        // An empty field returns the shared constant and leaves position unchanged.
        if (size == 0) {
            return ByteString.EMPTY;
        }
        ByteString bytes = ByteString.copyFrom(buffer, position, size);
        position += size;
        return bytes;
    }

    /**
     * Reads a length-delimited message with the given parser, which sees only the message's own
     * bytes.
     */
    public final <T> T readMessage(MessageParser<T> parser, ExtensionRegistry registry) throws IOException {
        int size = readLength();
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new ProtocolException("Protocol message had too many levels of nesting.");
        }
        // The old limit is kept so the outer message can continue once the nested one, spanning
        // position to position+size, is done.
        int oldLimit = limit;
        limit = position + size;
        recursionDepth++;
        T result = parser.parsePartial(this, registry);
        // A nonzero lastTag means the parser stopped on an end-group tag instead of running to the
        // narrowed limit.
        if (lastTag != 0) {
            throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
        }
        recursionDepth--;
        // The parser must use up exactly size bytes.
        if (position != limit) {
            throw new ProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        // If a check above throws, limit and recursionDepth keep their nested values, so the
        // instance is not reusable after an exception.
        limit = oldLimit;
        return result;
    }

    private int readLength() throws IOException {
        int size = readRawVarint32();
        // Truncating the varint to int can give a negative value, for example a length with bit 31
        // set.
        if (size < 0) {
            throw new ProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        // Comparing against limit - position instead of position + size avoids int overflow for
        // large sizes.
        if (size > limit - position) {
            throw truncated();
        }
        return size;
    }

    private void skip(int count) throws IOException {
        if (count < 0 || count > limit - position) {
            throw truncated();
        }
        position += count;
    }

    private byte readRawByte() throws IOException {
        if (position == limit) {
            throw truncated();
        }
        return buffer[position++];
    }

    /**
     * Keeps the low 32 bits, so a negative int written as a 10-byte varint reads back as the same
     * value.
     */
    final int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    final long readRawVarint64() throws IOException {
        long result = 0;
        // Each byte adds 7 bits, lowest group first, while 0x80 marks that more bytes follow. For
        // example, 0xAC 0x02 gives 44 + 2·128 = 300. The loop runs at most 10 times, and an 11th
        // continuation byte is rejected.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ProtocolException("CodedInputStream encountered a malformed varint.");
    }

    private static ProtocolException truncated() {
        return new ProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
