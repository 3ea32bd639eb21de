/*
 * Decodes one DER tag-length-value into a plain Java value. readObject takes a single identifier
 * octet, readContent reads the length and then exactly that many content octets, and toValue maps
 * the tag to a value. Constructed values recurse through readMembers, which runs a nested parser
 * over the content array through CountingInput so that each member's span can be measured. The tag
 * is always taken as one whole octet.
 */
package app.auth2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Reads one DER object from a stream as plain Java values: SEQUENCE and SET as Vector, INTEGER as
 * BigInteger, OBJECT IDENTIFIER and text as String, BIT and OCTET STRING as byte[], NULL as null,
 * BOOLEAN as Boolean, UTCTime and GeneralizedTime as Date, context tags as Asn1TaggedObject.
 * Without decoding, a SEQUENCE or SET gives a Vector of its members' whole encodings. Only the
 * bytes of the object are read, so further objects stay on the stream.
 */
public final class Asn1StreamParser {
    private final InputStream in;

    public Asn1StreamParser(InputStream in) {
        this.in = in;
    }

    /**
     * With decode false, only the members of a SEQUENCE, SET or constructed tag are kept as raw
     * encodings; the outer value is still converted.
     */
    public final Object readObject(boolean decode) throws IOException {
        int tag = readByte();
        byte[] content = readContent();
        return toValue(tag, content, decode);
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("unexpected end of DER data");
        }
        return b;
    }

    /**
     * Definite lengths only, of at most four length bytes; the content must be there in full.
     */
    private byte[] readContent() throws IOException {
        // A first octet up to 0x7f is the length itself; 0x80 would mean indefinite length.
        int length = readByte();
        if (length == 0x80) {
            throw new IOException("indefinite length not allowed in DER");
        }
        if (length > 0x7f) {
            // In the long form the low seven bits count the length octets that follow. For 0x82
            // 0x01 0x00, count is 2 and length is 0x0100 = 256.
            int count = length & 0x7f;
            if (count > 4) {
                throw new IOException("DER length too long: " + count + " bytes");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | readByte();
            }
            // Four octets starting with 0x80 or more shift into the sign bit and leave a negative
            // int.
            if (length < 0) {
                throw new IOException("negative DER length");
            }
        }
        byte[] content = new byte[length];
        int offset = 0;
        // read may return fewer bytes than asked for, so the loop keeps reading until the content
        // is full or the stream ends.
        while (offset < length) {
            int n = in.read(content, offset, length - offset);
            if (n < 0) {
                throw new EOFException("DER content truncated: " + offset + " of " + length + " bytes");
            }
            offset += n;
        }
        return content;
    }

    private static Object toValue(int tag, byte[] content, boolean decode) throws IOException {
        // The top two bits 10 mark the context-specific class. The low five bits give the tag
        // number and bit 0x20 marks a constructed value.
        if ((tag & 0xc0) == 0x80) {
            // context-specific: constructed tags hold encodings, primitive ones raw bytes
            int tagNumber = tag & 0x1f;
            if ((tag & 0x20) == 0) {
                return new Asn1TaggedObject(tagNumber, content);
            }
            Vector members = readMembers(content, decode);
            // A constructed tag holding a single member yields that member itself instead of a
            // one-element Vector.
            return new Asn1TaggedObject(tagNumber, members.size() == 1 ? members.elementAt(0) : members);
        }
        switch (tag) {
            case 0x30:
            case 0x31:
                return readMembers(content, decode);
            case 0x01:
                if (content.length != 1) {
                    throw new IOException("BOOLEAN of " + content.length + " bytes");
                }
                // Any nonzero octet reads as true.
                return Boolean.valueOf(content[0] != 0);
            case 0x02:
            case 0x0a:
                if (content.length == 0) {
                    throw new IOException("INTEGER of zero length");
                }
                // ENUMERATED is read like INTEGER. BigInteger takes the octets as big-endian two's
                // complement, so a single 0xff gives -1.
                return new BigInteger(content);
            case 0x03:
                if (content.length == 0) {
                    throw new IOException("BIT STRING of zero length");
                }
                // The first content octet, the count of unused bits, is dropped; any padding bits
                // stay in the last byte.
                byte[] bits = new byte[content.length - 1];
                System.arraycopy(content, 1, bits, 0, bits.length);
                return bits;
            case 0x04:
                return content;
            case 0x05:
                if (content.length != 0) {
                    throw new IOException("NULL with content");
                }
                return null;
            case 0x06:
                return new ObjectIdentifier2(content).identifier;
            case 0x0c:
                return new String(content, "UTF-8");
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x16:
            case 0x1a:
                return new String(StringUtil.toChars(content));
            case 0x1e: {
                // BMPString has two big-endian octets per char, so 0x00 0x41 gives 'A'. An odd
                // trailing octet is ignored because the length is halved.
                char[] chars = new char[content.length / 2];
                for (int i = 0; i != chars.length; i++) {
                    chars[i] = (char) (((content[2 * i] & 0xff) << 8) | (content[2 * i + 1] & 0xff));
                }
                return new String(chars);
            }
            case 0x17:
                return parseTime(new String(StringUtil.toChars(content)), false);
            case 0x18:
                return parseTime(new String(StringUtil.toChars(content)), true);
            default:
                // Tags not listed come back as their raw content octets.
                return content;
        }
    }

    private static Vector readMembers(byte[] content, boolean decode) throws IOException {
        Vector members = new Vector();
        CountingInput input = new CountingInput(content);
        Asn1StreamParser parser = new Asn1StreamParser(input);
        // A member whose length runs past the end of the content ends in EOFException from
        // readContent.
        while (input.remaining() > 0) {
            int start = input.position();
            int tag = parser.readByte();
            byte[] memberContent = parser.readContent();
            if (decode) {
                members.addElement(toValue(tag, memberContent, true));
            } else {
                // The span from start to the current position covers the member's tag, length and
                // content octets.
                byte[] encoding = new byte[input.position() - start];
                System.arraycopy(content, start, encoding, 0, encoding.length);
                members.addElement(encoding);
            }
        }
        return members;
    }

    /**
     * UTCTime YYMMDDHHMM[SS]Z (years 50 to 99 are 19xx) and GeneralizedTime YYYYMMDDHHMMSS[.f]Z.
     */
    private static Date parseTime(String text, boolean fourDigitYear) throws IOException {
        try {
            // The text must end in 'Z'; pos then marks where the month digits begin.
            if (!text.endsWith("Z")) {
                throw new IOException("time not in UTC: " + text);
            }
            int pos = 0;
            int year;
            if (fourDigitYear) {
                year = Integer.parseInt(text.substring(0, 4));
                pos = 4;
            } else {
                year = Integer.parseInt(text.substring(0, 2));
                // Two-digit years below 50 get 2000 added and the rest 1900.
                year += year < 50 ? 2000 : 1900;
                pos = 2;
            }
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // clear resets every field, including milliseconds, so only the parsed fields count.
            calendar.clear();
            int month = Integer.parseInt(text.substring(pos, pos + 2));
            int day = Integer.parseInt(text.substring(pos + 2, pos + 4));
            int hour = Integer.parseInt(text.substring(pos + 4, pos + 6));
            int minute = Integer.parseInt(text.substring(pos + 6, pos + 8));
            int second = 0;
            // Without seconds, the character at pos + 8 is the 'Z', so second stays 0. A fraction
            // after the seconds is not read.
            if (Character.isDigit(text.charAt(pos + 8))) {
                second = Integer.parseInt(text.substring(pos + 8, pos + 10));
            }
            // Calendar months count from zero.
            calendar.set(year, month - 1, day, hour, minute, second);
            return calendar.getTime();
        } catch (RuntimeException e) {
            throw new IOException("bad time: " + text);
        }
    }

    /**
     * Reads a byte array and tells how far it got, so members can be cut out whole.
     */
    private static final class CountingInput extends InputStream {
        private final byte[] data;
        private int pos;

        CountingInput(byte[] data) {
            this.data = data;
        }

        int position() {
            return pos;
        }

        int remaining() {
            return data.length - pos;
        }

        @Override
        public int read() {
            // Masking with 0xff returns octets 0x80 to 0xff as 128 to 255, so they are not taken
            // for the end-of-stream -1.
            return pos < data.length ? data[pos++] & 0xff : -1;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            if (pos >= data.length) {
                return -1;
            }
            // Near the end it returns fewer bytes than asked for; readContent loops until it has
            // the full length.
            int n = Math.min(length, data.length - pos);
            System.arraycopy(data, pos, buffer, offset, n);
            pos += n;
            return n;
        }
    }
}
