/*
 * Writes DER tag-length-value encodings to a wrapped stream. Each public writer emits one tag
 * byte, then a definite length from writeLength, then the content. writeLength uses the one-byte
 * short form below 128 and the long form otherwise. writeObjectIdentifier builds the OID content
 * in a scratch buffer from base-128 arcs before framing it under tag 6.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

public final class DerOutputStream extends FilterOutputStream {
    public DerOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    /**
     * Writes big-endian base-128. Each threshold passed (2^7, 2^14, up to 2^56) adds one leading
     * byte with the high bit set, and the last byte has it clear. For example, 300 writes (300 >>
     * 7) | 128 = 0x82, then 300 & 127 = 0x2C. write(int) keeps only the low 8 bits of each value.
     */
    private static void writeBase128Long(OutputStream outputStream, long value) throws IOException {
        if (value >= 128) {
            if (value >= 16384) {
                if (value >= 2097152) {
                    if (value >= 268435456) {
                        if (value >= 34359738368L) {
                            if (value >= 4398046511104L) {
                                if (value >= 562949953421312L) {
                                    if (value >= 72057594037927936L) {
                                        outputStream.write(((int) (value >> 56)) | 128);
                                    }
                                    outputStream.write(((int) (value >> 49)) | 128);
                                }
                                outputStream.write(((int) (value >> 42)) | 128);
                            }
                            outputStream.write(((int) (value >> 35)) | 128);
                        }
                        outputStream.write(((int) (value >> 28)) | 128);
                    }
                    outputStream.write(((int) (value >> 21)) | 128);
                }
                outputStream.write(((int) (value >> 14)) | 128);
            }
            outputStream.write(((int) (value >> 7)) | 128);
        }
        outputStream.write(((int) value) & 127);
    }

    private static void writeBase128BigInteger(OutputStream outputStream, BigInteger bigInteger) throws IOException {
        // Rounds the bit length up to whole 7-bit groups. Zero has bit length 0 and is written as
        // a single 0 byte.
        int byteCount = (bigInteger.bitLength() + 6) / 7;
        if (byteCount == 0) {
            outputStream.write(0);
            return;
        }
        byte[] bytes = new byte[byteCount];
        int last = byteCount - 1;
        // Fills the array from the end backward, taking the low seven bits each round and setting
        // the continuation bit on every byte. The next line clears that bit again on the final
        // byte.
        for (int i = last; i >= 0; i--) {
            bytes[i] = (byte) ((bigInteger.intValue() & 0x7f) | 0x80);
            bigInteger = bigInteger.shiftRight(7);
        }
        bytes[last] &= 0x7f;
        outputStream.write(bytes);
    }

    private void writeLength(int length) throws IOException {
        int shifted;
        // Long form: the first byte is 0x80 OR the number of length bytes, followed by the length
        // big-endian. For 300, 300 >>> 8 = 1 and 1 >>> 8 = 0, so two bytes are needed and it
        // writes 0x82, 0x01, 0x2C.
        if (length > 127) {
            int byteCount = 1;
            int remaining = length;
            while (true) {
                shifted = remaining >>> 8;
                if (shifted == 0) {
                    break;
                }
                remaining = shifted;
                byteCount++;
            }
            write((byte) (byteCount | 0x80));
            int start = (byteCount - 1) * 8;
            for (int i = start; i >= 0; i -= 8) {
                write((byte) (length >> i));
            }
            return;
        }
        write((byte) length);
    }

    public final void writeSequence(byte[] bytes) throws IOException {
        write(48);
        writeLength(bytes.length);
        write(bytes);
    }

    final void writeTagged(int tag, byte[] bytes) throws IOException {
        write(tag);
        writeLength(bytes.length);
        write(bytes);
    }

    public final void writeObjectIdentifier(String oid) throws IOException {
        OidTokenizer tokenizer = new OidTokenizer(oid);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DerOutputStream derStream = new DerOutputStream(byteArrayOutputStream);
        // The first two arcs fold into one value, 40 * first + second. For "1.2.840" this writes
        // 42, then 840 as 0x86 0x48.
        writeBase128Long(byteArrayOutputStream, (long) ((Integer.parseInt(tokenizer.nextToken()) * 40) + Integer.parseInt(tokenizer.nextToken())));
        while (tokenizer.hasMoreTokens()) {
            String nextToken = tokenizer.nextToken();
            // Arcs with 18 or more digits may not fit in a long, so they are handled as
            // BigInteger. Shorter arcs always fit in a long.
            if (nextToken.length() < 18) {
                writeBase128Long(byteArrayOutputStream, Long.parseLong(nextToken));
            } else {
                writeBase128BigInteger(byteArrayOutputStream, new BigInteger(nextToken));
            }
        }
        // derStream only wraps the scratch buffer and is never written to. Closing a
        // ByteArrayOutputStream leaves its contents readable for the next line.
        derStream.close();
        writeTagged(6, byteArrayOutputStream.toByteArray());
    }

    public final void writeOctetString(byte[] bytes) throws IOException {
        write(4);
        writeLength(bytes.length);
        write(bytes);
    }

    public final void writeContextTagged(byte[] bytes) throws IOException {
        // 130 is 0x82, the context-specific primitive tag [2]. Null content is written as length 0
        // with no bytes.
        this.out.write(130);
        if (bytes != null) {
            writeLength(bytes.length);
            write(bytes);
            return;
        }
        writeLength(0);
    }

    /**
     * NULL is tag 5 with length 0. Writing the empty array adds no bytes.
     */
    public final void writeNull() throws IOException {
        byte[] bytes = new byte[0];
        write(5);
        writeLength(0);
        write(bytes);
    }

    public final void writeSet(byte[] bytes) throws IOException {
        // 49 is 0x31, the constructed SET tag. Null or empty content gives length 0 and nothing
        // after it.
        this.out.write(49);
        if (bytes == null || bytes.length == 0) {
            writeLength(0);
            return;
        }
        writeLength(bytes.length);
        write(bytes);
    }

    public final void writeInteger(BigInteger bigInteger) throws IOException {
        // toByteArray gives the minimal two's-complement big-endian bytes, which is the INTEGER
        // content form.
        byte[] byteArray = bigInteger.toByteArray();
        write(2);
        writeLength(byteArray.length);
        write(byteArray);
    }

    public final void writeExplicitTagged(byte[] bytes) throws IOException {
        // 160 is 0xA0, the context-specific constructed tag [0]. Null or empty content is handled
        // the same way as in writeSet.
        this.out.write(160);
        if (bytes == null || bytes.length == 0) {
            writeLength(0);
            return;
        }
        writeLength(bytes.length);
        write(bytes);
    }

    /**
     * Hands the whole array to the wrapped stream in a single call.
     */
    @Override
    public final void write(byte[] bytes) throws IOException {
        this.out.write(bytes, 0, bytes.length);
    }

    public final void writeBitString(byte[] bytes) throws IOException {
        // Leading zero byte: no unused bits in the final octet
        byte[] padded = new byte[(bytes.length + 1)];
        padded[0] = 0;
        System.arraycopy(bytes, 0, padded, 1, bytes.length);
        write(3);
        writeLength(padded.length);
        write(padded);
    }

    /**
     * Passes the range straight to out instead of letting FilterOutputStream write it one byte at
     * a time.
     */
    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        this.out.write(bytes, offset, length);
    }
}
