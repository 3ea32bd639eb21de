/*
 * Input stream that always holds the next two source bytes in lookahead1 and lookahead2, so it can
 * stop in front of a pair of zero bytes instead of after it. Single-byte reads hand out the oldest
 * held byte and pull one more byte from source. The bulk read copies the held pair into the buffer
 * and then refills it.
 */
package app.auth2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

final class LookaheadInputStream extends LimitedInputStream {
   private boolean awaitingHeader = false;
   boolean firstFlag = true;
   private int lookahead1;
   private int lookahead2;

   LookaheadInputStream(InputStream stream, int limit) throws IOException {
      super(stream, limit);
      // Both look-ahead slots are filled up front, so a source with fewer than two bytes ends in
      // EOFException; the isAtEnd call then catches content that starts with the zero pair.
      this.lookahead1 = stream.read();
      if((this.lookahead2 = stream.read()) < 0) {
         throw new EOFException();
      }

      this.isAtEnd();
   }

   // Two zero bytes in the look-ahead mark the end of the content.
   final boolean isAtEnd() {
      // The zero pair ends the content only while firstFlag is set, and once it is seen
      // awaitingHeader stays true.
      if(!this.awaitingHeader && this.firstFlag && this.lookahead1 == 0 && this.lookahead2 == 0) {
         this.awaitingHeader = true;
         this.release();
      }

      return this.awaitingHeader;
   }

   @Override
   public final int read() throws IOException {
      if(this.isAtEnd()) {
         return -1;
      }

      // The source running out before the zero pair arrives is an error, not a normal end.
      int next = this.source.read();
      if(next < 0) {
         throw new EOFException();
      }

      int result = this.lookahead1;
      this.lookahead1 = this.lookahead2;
      this.lookahead2 = next;
      return result;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      // The bulk path needs room for the two held bytes plus at least one new byte. It never
      // checks for the zero pair, so it runs only when firstFlag is cleared.
      if(!this.firstFlag && length >= 3) {
         if(this.awaitingHeader) {
            return -1;
         }

         int count = this.source.read(buffer, offset + 2, length - 2);
         if(count < 0) {
            throw new EOFException();
         }

         buffer[offset] = (byte)this.lookahead1;
         buffer[offset + 1] = (byte)this.lookahead2;
         this.lookahead1 = this.source.read();
         if((this.lookahead2 = this.source.read()) < 0) {
            throw new EOFException();
         }

         count += 2;
         return count;
      }

      return super.read(buffer, offset, length);
   }
}
