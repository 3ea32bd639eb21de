/*
 * Computes SHA-1 on top of BlockDigest. processWord packs input bytes into big-endian words, and
 * each full block of 16 words goes through finishBlock. finishBlock expands the block to 80 words
 * and mixes it into the five chaining values h0 to h4. processLength places the 64-bit message
 * length at the end of the last block. read finishes, writes the 20-byte big-endian digest and
 * resets, so the instance can hash another message.
 */
package app.auth2;

public final class Sha1Digest extends BlockDigest {
   private int h0;
   private int h1;
   private int h2;
   private int h3;
   private int h4;
   /**
    * Message schedule: slots 0 to 15 hold the current block, and finishBlock derives slots 16 to
    * 79.
    */
   private int[] words;
   /**
    * Count of words already written into the current block, from 0 to 15.
    */
   private int wordIdx;

   public Sha1Digest() {
      this.words = new int[80];
      this.reset();
   }

   @Override
   public final int read(byte[] out) {
      // finish is inherited from BlockDigest. The chaining values are read only after it, and the
      // reset that follows clears them for the next message.
      this.finish();
      ByteOps.intToBigEndian(this.h0, out, 0);
      ByteOps.intToBigEndian(this.h1, out, 4);
      ByteOps.intToBigEndian(this.h2, out, 8);
      ByteOps.intToBigEndian(this.h3, out, 12);
      ByteOps.intToBigEndian(this.h4, out, 16);
      this.reset();
      return 20;
   }

   @Override
   public final void reset() {
      super.reset();
      // These are the SHA-1 initial chaining values, written as signed Java ints.
      this.h0 = 1732584193;
      this.h1 = -271733879;
      this.h2 = -1732584194;
      this.h3 = 271733878;
      this.h4 = -1009589776;
      this.wordIdx = 0;

      // All 80 slots are zeroed, so nothing from a previous message carries over.
      for(int i = 0; i != this.words.length; ++i) {
         this.words[i] = 0;
      }

   }

   @Override
   public final int available() {
      return 20;
   }

   @Override
   protected final void processLength(long bitLength) {
      // The length takes words 14 and 15. If word 14 is already filled (wordIdx 15), the block is
      // processed first, so the length lands in a fresh, zeroed block.
      if(this.wordIdx > 14) {
         this.finishBlock();
      }

      // The high 32 bits go in word 14 and the low 32 bits in word 15, so the length is stored
      // big-endian.
      this.words[14] = (int)(bitLength >>> 32);
      this.words[15] = (int)(bitLength & -1L);
   }

   @Override
   protected final void processWord(byte[] in, int inOff) {
      // The first byte needs no mask because the shift by 24 pushes its sign-extended bits out.
      // For example, the bytes 0x12 0x34 0x56 0x78 give 0x12345678.
      this.words[this.wordIdx] = in[inOff++] << 24 | (in[inOff++] & 255) << 16 | (in[inOff++] & 255) << 8 | in[inOff] & 255;
      ++this.wordIdx;
      if(this.wordIdx == 16) {
         this.finishBlock();
      }

   }

   @Override
   protected final void finishBlock() {
      // Each new word is the XOR of words t-3, t-8, t-14 and t-16, rotated left by 1.
      for(int t = 16; t < 80; ++t) {
         int x = this.words[t - 3] ^ this.words[t - 8] ^ this.words[t - 14] ^ this.words[t - 16];
         this.words[t] = x << 1 | x >>> 31;
      }

      int a = this.h0;
      int b = this.h1;
      int c = this.h2;
      int d = this.h3;
      int e = this.h4;
      int idx = 0;

      // Steps 0 to 19 use the choose function. Each pass runs five steps and rotates the roles of
      // a to e instead of moving values between variables, so four passes consume 20 words.
      for(int round = 0; round < 4; ++round) {
         e += (a << 5 | a >>> 27) + (b & c | ~b & d) + this.words[idx++] + 1518500249;
         b = b << 30 | b >>> 2;
         d += (e << 5 | e >>> 27) + (a & b | ~a & c) + this.words[idx++] + 1518500249;
         a = a << 30 | a >>> 2;
         c += (d << 5 | d >>> 27) + (e & a | ~e & b) + this.words[idx++] + 1518500249;
         e = e << 30 | e >>> 2;
         b += (c << 5 | c >>> 27) + (d & e | ~d & a) + this.words[idx++] + 1518500249;
         d = d << 30 | d >>> 2;
         a += (b << 5 | b >>> 27) + (c & d | ~c & e) + this.words[idx++] + 1518500249;
         c = c << 30 | c >>> 2;
      }

      // Steps 20 to 39 use the parity function b ^ c ^ d with their own round constant.
      for(int round = 0; round < 4; ++round) {
         e += (a << 5 | a >>> 27) + (b ^ c ^ d) + this.words[idx++] + 1859775393;
         b = b << 30 | b >>> 2;
         d += (e << 5 | e >>> 27) + (a ^ b ^ c) + this.words[idx++] + 1859775393;
         a = a << 30 | a >>> 2;
         c += (d << 5 | d >>> 27) + (e ^ a ^ b) + this.words[idx++] + 1859775393;
         e = e << 30 | e >>> 2;
         b += (c << 5 | c >>> 27) + (d ^ e ^ a) + this.words[idx++] + 1859775393;
         d = d << 30 | d >>> 2;
         a += (b << 5 | b >>> 27) + (c ^ d ^ e) + this.words[idx++] + 1859775393;
         c = c << 30 | c >>> 2;
      }

      for(int round = 0; round < 4; ++round) {
         // Steps 40 to 59 use the majority function. Their constant is above Integer.MAX_VALUE, so
         // it appears as a subtracted value.
         e += (a << 5 | a >>> 27) + (b & c | b & d | c & d) + this.words[idx++] - 1894007588;
         b = b << 30 | b >>> 2;
         d += (e << 5 | e >>> 27) + (a & b | a & c | b & c) + this.words[idx++] - 1894007588;
         a = a << 30 | a >>> 2;
         c += (d << 5 | d >>> 27) + (e & a | e & b | a & b) + this.words[idx++] - 1894007588;
         e = e << 30 | e >>> 2;
         b += (c << 5 | c >>> 27) + (d & e | d & a | e & a) + this.words[idx++] - 1894007588;
         d = d << 30 | d >>> 2;
         a += (b << 5 | b >>> 27) + (c & d | c & e | d & e) + this.words[idx++] - 1894007588;
         c = c << 30 | c >>> 2;
      }

      for(int round = 0; round <= 3; ++round) {
         // Steps 60 to 79 use parity again. After them idx has reached 80.
         e += (a << 5 | a >>> 27) + (b ^ c ^ d) + this.words[idx++] - 899497514;
         b = b << 30 | b >>> 2;
         d += (e << 5 | e >>> 27) + (a ^ b ^ c) + this.words[idx++] - 899497514;
         a = a << 30 | a >>> 2;
         c += (d << 5 | d >>> 27) + (e ^ a ^ b) + this.words[idx++] - 899497514;
         e = e << 30 | e >>> 2;
         b += (c << 5 | c >>> 27) + (d ^ e ^ a) + this.words[idx++] - 899497514;
         d = d << 30 | d >>> 2;
         a += (b << 5 | b >>> 27) + (c ^ d ^ e) + this.words[idx++] - 899497514;
         c = c << 30 | c >>> 2;
      }

      // The block's result is added into the chaining values. Words 0 to 15 are cleared because a
      // short final block depends on its unwritten words being zero.
      this.h0 += a;
      this.h1 += b;
      this.h2 += c;
      this.h3 += d;
      this.h4 += e;
      this.wordIdx = 0;

      for(int i = 0; i < 16; ++i) {
         this.words[i] = 0;
      }

   }
}
