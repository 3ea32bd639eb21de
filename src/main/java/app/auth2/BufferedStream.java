/*
 * Parses ASN.1 encodings: each object is a tag octet, a length and content, and readObject turns
 * it into the matching value class. Definite-length content is read whole and its members are
 * parsed by a fresh BufferedStream over those bytes; indefinite-length members are read straight
 * off this stream until a 0x00 0x00 marker, each through a nested BufferedStream that first gives
 * back the tag octet already read. Universal tags outside those listed, an indefinite primitive, a
 * bad marker or a short stream all end in an IOException.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads ASN.1 objects from a stream, definite or indefinite length, into the value classes of
 * this package. readObject gives null at the end of the stream; a length beyond size, a truncated
 * object or an unknown universal tag is refused with an IOException.
 */
public class BufferedStream extends FilterInputStream {
    /**
     * The bound for long-form lengths; nested streams over the same input take the same bound,
     * while one over a content array takes that array's length.
     */
    final int size;

    public BufferedStream(InputStream in) {
        this(in, StreamSizes.streamSize(in));
    }

    public BufferedStream(byte[] input) {
        this(new ByteArrayInputStream(input), input.length);
    }

    public BufferedStream(InputStream in, int size) {
        super(in);
        this.size = size;
    }

    /**
     * For 30 03 02 01 05 the tag 0x30 is constructed with number 16, the length is 3, and the
     * content 02 01 05 holds one INTEGER, so the result comes from SequenceFactory.sequenceFor.
     */
    public Asn1Object readObject() throws IOException {
        int tag = read();
        if (tag < 0) {
            return null;
        }
        // A zero tag is the end-of-contents marker; it is only accepted when
        // readUntilEndOfContents consumes it inside an indefinite value.
        if (tag == 0) {
            throw new IOException("unexpected end-of-contents marker");
        }
        int tagNo = readTagNumber(tag);
        int length = readLength();
        boolean constructed = (tag & 0x20) != 0;
        if (length < 0) {
            if (!constructed) {
                throw new IOException("indefinite-length primitive encoding encountered");
            }
            return buildConstructed(tag, tagNo, readUntilEndOfContents(), true);
        }
        byte[] content = readContent(length);
        if (constructed) {
            return buildConstructed(tag, tagNo, readAll(content), false);
        }
        return buildPrimitive(tag, tagNo, content);
    }

    private int readTagNumber(int tag) throws IOException {
        // The low five bits hold the tag number; 0x1f means the number follows in base-128 bytes,
        // each with bit 0x80 set except the last.
        int tagNo = tag & 0x1f;
        if (tagNo == 0x1f) {
            tagNo = 0;
            int b = read();
            // A first number byte with its low seven bits all zero is refused.
            if ((b & 0x7f) == 0) {
                throw new IOException("corrupted stream - invalid high tag number found");
            }
            while (b >= 0 && (b & 0x80) != 0) {
                tagNo |= (b & 0x7f);
                tagNo <<= 7;
                b = read();
            }
            if (b < 0) {
                throw new EOFException("EOF found inside tag value.");
            }
            tagNo |= (b & 0x7f);
        }
        return tagNo;
    }

    /**
     * -1 for the indefinite form.
     */
    private int readLength() throws IOException {
        int length = read();
        if (length < 0) {
            throw new EOFException("EOF found when length expected");
        }
        // 0x80 alone is the indefinite form; the returned -1 tells readObject to read members up
        // to the end-of-contents marker.
        if (length == 0x80) {
            return -1;
        }
        // In the long form the low seven bits count the length bytes that follow, at most four:
        // 0x82 0x01 0x00 gives count 2 and length 256. The short form, 0 to 127, is returned as is
        // without the size check.
        if (length > 127) {
            int count = length & 0x7f;
            if (count > 4) {
                throw new IOException("DER length more than 4 bytes: " + count);
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                int next = read();
                if (next < 0) {
                    throw new EOFException("EOF found reading length");
                }
                length = (length << 8) + next;
            }
            // Four length bytes whose first has its top bit set shift into a negative int.
            if (length < 0) {
                throw new IOException("corrupted stream - negative length found");
            }
            // A length at or beyond size is refused before readContent allocates an array of that
            // length.
            if (length >= size) {
                throw new IOException("corrupted stream - out of bounds length found");
            }
        }
        return length;
    }

    private byte[] readContent(int length) throws IOException {
        byte[] content = new byte[length];
        int offset = 0;
        // A read may return fewer bytes than asked, so it loops until the content is complete; the
        // end of the stream before that is a truncation.
        while (offset < length) {
            int n = read(content, offset, length - offset);
            if (n < 0) {
                throw new EOFException("DEF length " + length + " object truncated by " + (length - offset));
            }
            offset += n;
        }
        return content;
    }

    private Vector readUntilEndOfContents() throws IOException {
        Vector members = new Vector();
        while (true) {
            int tag = read();
            if (tag < 0) {
                throw new EOFException("EOF found before end-of-contents");
            }
            if (tag == 0) {
                // The marker is two zero bytes; a zero tag followed by anything else is malformed.
                if (read() != 0) {
                    throw new IOException("malformed end-of-contents marker");
                }
                return members;
            }
            members.addElement(readAfterTag(tag));
        }
    }

    private Asn1Object readAfterTag(int tag) throws IOException {
        // The tag octet was already taken from the stream, so the nested reader gets it back first
        // and then continues on the same stream, leaving this stream positioned after the member.
        PushbackFirst pushed = new PushbackFirst(tag, in);
        BufferedStream member = new BufferedStream(pushed, size);
        Asn1Object obj = member.readObject();
        if (obj == null) {
            throw new EOFException("EOF found inside object");
        }
        return obj;
    }

    private Vector readAll(byte[] content) throws IOException {
        Vector members = new Vector();
        BufferedStream inner = new BufferedStream(content);
        Asn1Object obj;
        // readObject returns null only when the content bytes run out, which ends the member list.
        while ((obj = inner.readObject()) != null) {
            members.addElement(obj);
        }
        return members;
    }

    private static Asn1Encodables toEncodables(Vector members) {
        Asn1Encodables encodables = new Asn1Encodables();
        for (int i = 0; i != members.size(); i++) {
            // Every member must be an Asn1Source2, otherwise the cast throws ClassCastException.
            encodables.add((Asn1Source2) members.elementAt(i));
        }
        return encodables;
    }

    private static Asn1Object buildConstructed(int tag, int tagNo, Vector members, boolean indefinite) throws IOException {
        Asn1Encodables encodables = toEncodables(members);
        // Bit 0x40 with 0x80 clear is the application class; any tag with 0x80 set, with or
        // without 0x40, is handled as context-specific.
        if ((tag & 0x40) != 0 && (tag & 0x80) == 0) {
            return new DerApplicationData(tagNo, encodables);
        }
        if ((tag & 0x80) != 0) {
            // a single member is read as an explicit tag, several as an implicit SEQUENCE
            if (members.size() == 1) {
                return new SecretDataEncoder(true, tagNo, (Asn1Source2) members.elementAt(0));
            }
            return new SecretDataEncoder(false, tagNo, SequenceFactory.sequenceFor(encodables));
        }
        switch (tagNo) {
            case 4: {
                Asn1Collection[] segments = new Asn1Collection[members.size()];
                for (int i = 0; i != segments.length; i++) {
                    // A constructed OCTET STRING may only hold primitive OCTET STRING segments.
                    if (!(members.elementAt(i) instanceof OctetStringPrimitive)) {
                        throw new IOException("unknown object in constructed OCTET STRING");
                    }
                    segments[i] = (Asn1Collection) members.elementAt(i);
                }
                return new ConstructedOctetString(segments);
            }
            case 16:
                // Indefinite SEQUENCE and SET values go to DerSequence and TlvSequence, definite
                // ones through SequenceFactory.
                return indefinite ? new DerSequence(encodables) : SequenceFactory.sequenceFor(encodables);
            case 17:
                return indefinite ? new TlvSequence(encodables) : SequenceFactory.setFor(encodables);
            default:
                throw new IOException("unknown constructed tag " + tagNo + " encountered");
        }
    }

    private static Asn1Object buildPrimitive(int tag, int tagNo, byte[] content) throws IOException {
        if ((tag & 0x40) != 0 && (tag & 0x80) == 0) {
            return new DerApplicationData(false, tagNo, content);
        }
        if ((tag & 0x80) != 0) {
            // A tagged primitive is kept as an implicitly tagged OCTET STRING over its raw
            // content.
            return new SecretDataEncoder(false, tagNo, new OctetStringPrimitive(content));
        }
        try {
            switch (tagNo) {
                case 1:
                    return BooleanValue.fromOctetString(content);
                case 2:
                    // An INTEGER needs at least one content byte.
                    if (content.length == 0) {
                        throw new IOException("malformed integer");
                    }
                    return new ByteArrayBase(content);
                case 4:
                    return new OctetStringPrimitive(content);
                case 5:
                    if (content.length != 0) {
                        throw new IOException("malformed NULL");
                    }
                    return Asn1Null.INSTANCE;
                case 6:
                    // Each base-128 subidentifier ends on a byte below 0x80, so an empty OID or
                    // one whose last byte still has 0x80 set is cut short.
                    if (content.length == 0 || (content[content.length - 1] & 0x80) != 0) {
                        throw new IOException("malformed object identifier");
                    }
                    return ObjectIdentifier2.intern(content);
                case 10:
                    return Enumerated.fromEncoding(content);
                case 18:
                    return new TextString(content);
                case 19:
                    return new StringValue2(content);
                case 20:
                    return new DerString(content);
                case 22:
                    return new StringValue(content);
                case 23:
                    return new LiteralBytes(content);
                case 28:
                    return new BitString(content);
                default:
                    throw new IOException("unknown tag " + tagNo + " encountered");
            }
        } catch (IllegalArgumentException e) {
            // Value classes that reject their content throw IllegalArgumentException; converting
            // it keeps IOException the only failure a caller sees.
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Gives back one tag octet already read, then the rest of the stream.
     */
    private static final class PushbackFirst extends InputStream {
        /**
         * Set to -1 once the tag octet has been handed back.
         */
        private int first;
        private final InputStream rest;

        PushbackFirst(int first, InputStream rest) {
            this.first = first;
            this.rest = rest;
        }

        /**
         * Only the single-byte read is overridden; InputStream's bulk read calls it byte by byte,
         * so bulk reads pass through here too.
         */
        @Override
        public int read() throws IOException {
            if (first >= 0) {
                int b = first;
                first = -1;
                return b;
            }
            return rest.read();
        }
    }
}
