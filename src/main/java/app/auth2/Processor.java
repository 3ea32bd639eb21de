/*
 * A single-step byte transform over the first inputLen bytes of a buffer.
 */
package app.auth2;

import java.io.IOException;

public interface Processor {
    byte[] process(byte[] input, int inputLen) throws IOException;
}
