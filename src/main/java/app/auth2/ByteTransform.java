/*
 * Contract for turning an input byte array, together with a string argument, into output bytes.
 */
package app.auth2;

import java.io.IOException;

public interface ByteTransform {
    byte[] transform(String str, byte[] input) throws IOException;
}
