package app.auth2;

/**
 * The state of an HMAC over a block digest: the digest, its output and block lengths, and the
 * inner and outer key pads that the caller fills.
 */
final class Hmac {
    final ByteStream digest;
    final int digestSize;
    final int blockLength;
    final byte[] inputPad;
    byte[] outputPad;

    Hmac(PrioritizedItem digest) {
        this.digest = digest;
        this.digestSize = digest.available();
        this.blockLength = digest.getPriority();
        this.inputPad = new byte[blockLength];
        this.outputPad = new byte[blockLength];
    }
}
