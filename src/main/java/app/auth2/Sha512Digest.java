/*
 * Completes a 64-bit-word digest on top of DigestBase. reset loads eight fixed starting words into
 * h1 to h8, and writeDigest finishes the pending input, writes the eight words big-endian as 64
 * bytes, then resets so the same instance can hash again.
 */
package app.auth2;

public final class Sha512Digest extends DigestBase {

    @Override public final int getDigestLength() { return 64; }

    @Override public final int writeDigest(byte[] out) {
        finish();
        // Each word is written as its high 32 bits and then its low 32 bits, so h1 fills
        // out[0..7], h2 fills out[8..15], and so on up to h8 in out[56..63]; out needs room for 64
        // bytes.
        ByteOps.intToBigEndian((int)(h1 >>> 32), out, 0);
        ByteOps.intToBigEndian((int)h1, out, 4);
        ByteOps.intToBigEndian((int)(h2 >>> 32), out, 8);
        ByteOps.intToBigEndian((int)h2, out, 12);
        ByteOps.intToBigEndian((int)(h3 >>> 32), out, 16);
        ByteOps.intToBigEndian((int)h3, out, 20);
        ByteOps.intToBigEndian((int)(h4 >>> 32), out, 24);
        ByteOps.intToBigEndian((int)h4, out, 28);
        ByteOps.intToBigEndian((int)(h5 >>> 32), out, 32);
        ByteOps.intToBigEndian((int)h5, out, 36);
        ByteOps.intToBigEndian((int)(h6 >>> 32), out, 40);
        ByteOps.intToBigEndian((int)h6, out, 44);
        ByteOps.intToBigEndian((int)(h7 >>> 32), out, 48);
        ByteOps.intToBigEndian((int)h7, out, 52);
        ByteOps.intToBigEndian((int)(h8 >>> 32), out, 56);
        ByteOps.intToBigEndian((int)h8, out, 60);
        reset();
        return getDigestLength();
    }

    @Override public final void reset() {
        // The base state is reset before the eight words are reloaded.
        super.reset();
        h1 = 0x6a09e667f3bcc908L;
        h2 = 0xbb67ae8584caa73bL;
        h3 = 0x3c6ef372fe94f82bL;
        h4 = 0xa54ff53a5f1d36f1L;
        h5 = 0x510e527fade682d1L;
        h6 = 0x9b05688c2b3e6c1fL;
        h7 = 0x1f83d9abfb41bd6bL;
        h8 = 0x5be0cd19137e2179L;
    }
}
