/*
 * Checks that a DER-encoded value's length header matches the number of bytes that follow it.
 * Short-form lengths and long-form lengths of up to four bytes are read, and the indefinite form
 * is rejected.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DerValidator {

    public static boolean isDerLengthValid(
            byte[] subjectPublicKeyInfo
    ) throws IOException {

        InputStream source = new ByteArrayInputStream(subjectPublicKeyInfo);

        // The tag byte is read only to advance the stream; its value is not checked.
        source.read(); // tag

        int firstLength = source.read();

        if (firstLength < 0) {
            return false;
        } else if (firstLength == 128) {
            return false;
        } else if (firstLength > 127) {

            // In the long form the low seven bits give the count of length bytes, so 0x82 means
            // two bytes follow, and 0x82 0x01 0x00 gives 256.
            int numBytes = firstLength & 127;

            if (numBytes > 4) {
                return false;
            } else {

                int readLength = 0;

                for (int i = 0; i < numBytes; ++i) {

                    int nextByte = source.read();

                    if (nextByte < 0) {
                        return false;
                    }

                    readLength = (readLength << 8) + nextByte;

                }

                // Four length bytes can carry the value past Integer.MAX_VALUE into a negative
                // int, which is rejected.
                if (readLength < 0) {
                    return false;
                }

                firstLength = readLength;

            }

        }

        // ByteArrayInputStream.available() is the count of unread bytes, so the content must fill
        // the rest of the array exactly.
        return firstLength  == source.available();
    }

}
