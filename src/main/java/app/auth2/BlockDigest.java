/*
 * Buffers input into four-byte words and passes each full word to processWord, counting every byte
 * it consumes. finish appends the byte 0x80 and zero-fills up to a word boundary. It then hands
 * the message length in bits to processLength and calls finishBlock. Subclasses supply those three
 * hooks. reset clears the count and the partial word.
 */
package app.auth2;

public abstract class BlockDigest implements PrioritizedItem
{
    private byte[] buffer   = new byte[4];
    private int    bufferOffset;
    private long   byteCount;

    protected BlockDigest()
    {
        this.bufferOffset = 0;
    }

    protected abstract void processWord(byte[] in, int inOff);

    protected abstract void finishBlock();

    protected abstract void processLength(long bitLength);

    @Override
    public final int getPriority()
    {
        return 64;
    }

    private void processByte(byte in)
    {
        this.buffer[this.bufferOffset++] = in;

        if (this.bufferOffset == this.buffer.length)
        {
            this.processWord(this.buffer, 0);
            this.bufferOffset = 0;
        }

        byteCount++;
    }

    @Override
    public void reset()
    {
        byteCount = 0;
        this.bufferOffset = 0;
        for (int i = 0; i < this.buffer.length; i++)
        {
            buffer[i] = 0;
        }
    }

    public final void finish()
    {
        // The bit length is taken before any padding is added, so padding bytes are not counted.
        // Shifting left by 3 multiplies by 8, for example 5 bytes gives 40 bits.
        long bitLength = (this.byteCount << 3);

        this.processByte((byte) 128);

        // Pads with zeros until the word completes. Example: after 5 data bytes and the 0x80 byte
        // the offset is 2, so two zero bytes are added.
        while (this.bufferOffset != 0)
        {
            this.processByte((byte) 0);
        }

        this.processLength(bitLength);

        this.finishBlock();
    }

    @Override
    public final void write(byte[] in, int inOff, int inLen)
    {
        // Drains any partial word byte by byte first, so the bulk loop below starts on a word
        // boundary.
        while ((this.bufferOffset != 0) && (inLen > 0))
        {
            this.processByte(in[inOff]);
            inOff++;
            inLen--;
        }

        // Because the test is strictly greater, a final exactly-word-sized remainder goes through
        // processByte instead. byteCount is advanced by hand here because processByte is bypassed.
        while (inLen > this.buffer.length)
        {
            this.processWord(in, inOff);
            inOff += this.buffer.length;
            inLen -= this.buffer.length;
            byteCount += this.buffer.length;
        }

        while (inLen > 0)
        {
            this.processByte(in[inOff]);
            inOff++;
            inLen--;
        }
    }
}
