package app.auth2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASN.1 objects as they are: identifier octets, length octets and contents. The
 * subclasses DerOutput and MessageWriter convert each object first (self and self2).
 */
public class Asn1OutputStream {
    final OutputStream out;

    public Asn1OutputStream(OutputStream out) {
        this.out = out;
    }

    void write(int b) throws IOException {
        out.write(b);
    }

    final void writeByte(int b) throws IOException {
        write(b);
    }

    final void writeTag(int tag) throws IOException {
        write(tag);
    }

    /**
     * Tag numbers from 31 on take the high-tag form: the low five bits set, then base-128 octets.
     */
    final void writeTag(int flags, int tagNo) throws IOException {
        if (tagNo < 31) {
            write(flags | tagNo);
            return;
        }
        write(flags | 0x1f);
        if (tagNo < 128) {
            write(tagNo);
            return;
        }
        byte[] stack = new byte[5];
        int pos = stack.length;
        stack[--pos] = (byte) (tagNo & 0x7f);
        do {
            tagNo >>= 7;
            stack[--pos] = (byte) (tagNo & 0x7f | 0x80);
        } while (tagNo > 127);
        for (int i = pos; i < stack.length; i++) {
            write(stack[i] & 0xff);
        }
    }

    /**
     * Lengths up to 127 take one octet; longer ones 0x80 plus the count, then the length
     * big-endian.
     */
    final void writeLength(int length) throws IOException {
        if (length > 127) {
            int size = 1;
            int value = length;
            while ((value >>>= 8) != 0) {
                size++;
            }
            write((byte) (size | 0x80) & 0xff);
            for (int i = (size - 1) * 8; i >= 0; i -= 8) {
                write((length >> i) & 0xff);
            }
        } else {
            write(length);
        }
    }

    public void writeObject(Asn1Source2 obj) throws IOException {
        if (obj == null) {
            throw new IOException("null object detected");
        }
        obj.toAsn1Object().encode(this);
    }

    final void writeEncoded(Asn1Object obj) throws IOException {
        if (obj == null) {
            throw new IOException("null object detected");
        }
        obj.encode(self2());
    }

    /** The stream that writes definite lengths for the members of a definite-length object. */
    final Asn1OutputStream nestedStream() {
        return self2();
    }

    Asn1OutputStream self() {
        return new DerOutput(out);
    }

    Asn1OutputStream self2() {
        return new MessageWriter(out);
    }

    /**
     * Drops the first octet written, the inner object's own tag, for an implicitly tagged value
     * whose tag was written already.
     */
    class ContentStream extends Asn1OutputStream {
        private boolean first = true;

        ContentStream(OutputStream out) {
            super(out);
        }

        @Override
        final void write(int b) throws IOException {
            if (first) {
                first = false;
            } else {
                super.write(b);
            }
        }
    }
}
