/*
 * Estimates sizes. streamSize sizes a stream by its concrete type, and byteLength and varintLength
 * count the bytes needed to encode an int.
 */
package app.auth2;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class StreamSizes {
  private static final long maxMemory = Runtime.getRuntime().maxMemory();

  // Best-effort size of the stream's data; falls back to the heap limit when it is unknown.
  static int streamSize(InputStream stream) {
    if (stream instanceof LimitedInputStream) {
      return ((LimitedInputStream) stream).getLimit();
    } else if (stream instanceof BufferedStream) {
      return ((BufferedStream) stream).size;
    } else if (stream instanceof ByteArrayInputStream) {
      // available() counts only the unread bytes, so a partly read array stream reports what is
      // left.
      return ((ByteArrayInputStream) stream).available();
    } else if (stream instanceof FileInputStream) {
      try {
        FileInputStream outStream = (FileInputStream) stream;
        // A file of Integer.MAX_VALUE bytes or more, or a failed size query, falls through to the
        // heap limit.
        long n = outStream.getChannel().size();
        if (n < Integer.MAX_VALUE) {
          return (int) n;
        }
      } catch (IOException e) { /*ignore*/ }
    }
    // Clamped so that the int cast cannot wrap.
    if (maxMemory > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }
    return (int) maxMemory;
  }

  /**
   * Returns 1 for any n up to 127, negatives included; otherwise 1 plus the count of significant
   * bytes, e.g. 300 gives nlen 2, the loop adds 2, result 3.
   */
  static int byteLength(int n) {
    int len = 1;
    if (n > 127) {
      int nlen = 1;
      while (true) {
        n >>>= 8;
        if (n != 0) {
          nlen++;
        } else {
          break;
        }
      }
      for (int i = ((nlen - 1) * 8); i >= 0; i -= 8) {
        len++;
      }
    }
    return len;
  }

  /**
   * Below 31 takes 1 byte and below 128 takes 2. Otherwise 1 is added per 7-bit shift, plus 2,
   * e.g. 200 shifts once to 1, pos 3, giving 3.
   */
  static int varintLength(int value) throws IOException {
    if (value < 31) {
      return 1;
    }
    if (value < 128) {
      return 2;
    }
    byte[] readBuff = new byte[5];
    int pos = 4;
    do {
      value >>= 7;
      readBuff[--pos] = (byte) (value & 127 | 128);
    } while (value > 127);
    return 1 + (5 - pos);
  }
}
