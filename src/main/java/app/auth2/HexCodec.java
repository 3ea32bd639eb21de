/*
 * Converts between bytes and lowercase hex text. The constructor fills a 128-entry table that maps
 * each hex digit character to its value, with uppercase A-F sharing the lowercase values.
 * writeString uses that table to decode text into bytes, and writeBytes uses the digit array to
 * encode each byte as two characters.
 */
package app.auth2;

import java.io.IOException;
import java.io.OutputStream;

public final class HexCodec implements ByteSink {
    /**
     * Character codes for '0' to '9' and then 'a' to 'f', indexed by digit value.
     */
    protected final byte[] hexDigits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
    /**
     * Indexed by character code. Entries for characters that are not hex digits stay 0.
     */
    protected final byte[] lookup = new byte[128];

    public HexCodec() {
        buildLookup();
    }

    private void buildLookup() {
        int i = 0;
        while (true) {
            byte[] bArr = this.hexDigits;
            if (i < bArr.length) {
                this.lookup[bArr[i]] = (byte) i;
                i++;
            } else {
                byte[] bArr2 = this.lookup;
                bArr2[65] = bArr2[97];
                bArr2[66] = bArr2[98];
                bArr2[67] = bArr2[99];
                bArr2[68] = bArr2[100];
                bArr2[69] = bArr2[101];
                bArr2[70] = bArr2[102];
                return;
            }
        }
    }

    private static boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    @Override
    public final int writeString(String str, OutputStream outputStream) throws IOException {
        int length = str.length();
        while (length > 0 && isWhitespace(str.charAt(length - 1))) {
            length--;
        }
        int i = 0;
        int i2 = 0;
        while (i < length) {
            while (i < length && isWhitespace(str.charAt(i))) {
                i++;
            }
            byte[] bArr = this.lookup;
            int i3 = i + 1;
            byte b = bArr[str.charAt(i)];
            while (i3 < length && isWhitespace(str.charAt(i3))) {
                i3++;
            }
            // The first digit's value is shifted left 4 and combined with the second's. For
            // example, '1' and 'B' give 0x10|0x0b, which is 0x1b.
            outputStream.write(this.lookup[str.charAt(i3)] | (b << 4));
            i2++;
            i = i3 + 1;
        }
        return i2;
    }

    @Override
    public final int writeBytes(byte[] bArr, int i, OutputStream outputStream) throws IOException {
        for (int i3 = 0; i3 < i + 0; i3++) {
            int i4 = bArr[i3] & 255;
            outputStream.write(this.hexDigits[i4 >>> 4]);
            outputStream.write(this.hexDigits[i4 & 15]);
        }
        return i * 2;
    }
}
