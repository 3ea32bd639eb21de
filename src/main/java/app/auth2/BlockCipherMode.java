package app.auth2;

/**
 * Implements a particular mode of operation on top of an underlying block cipher.
 */
public final class BlockCipherMode implements BlockCipher
{
    /**
     * Chains blocks CBC-style: each block is XORed with the previous ciphertext, starting from the
     * IV.
     */
    private BlockCipher cipher = null;
    private int blockSize;
    private byte[] iv;

    private byte[] buffer;
    private byte[] savedBlock;
    private boolean encrypting;

    /**
     * Basic constructor.
     *
     * @param cipher  the block cipher to be used as the basis of chaining.
     */
    public BlockCipherMode(BlockCipher cipher)
    {
        this.cipher = cipher;

        this.blockSize = cipher.getBlockSize();

        this.iv = new byte[blockSize];
        this.buffer = new byte[blockSize];
        this.savedBlock = new byte[blockSize];
    }

    /**
     * Initialise the cipher and, possibly, the initialisation vector (IV).
     *
     * @param encrypting if true the cipher is initialised for
     *  encryption, if false for decryption.
     * @param params the key an IV information to be used to initialise the
     *  cipher.
     *
     * @exception IllegalArgumentException if the params argument is
     * inappropriate.
     */
    @Override
    public final void init(
        boolean encrypting,
        ResultMarker params)
        throws IllegalArgumentException
    {
        // The old direction is kept so that a direction change without a new key can be rejected.
        boolean oldEncrypting = this.encrypting;

        this.encrypting = encrypting;

        if (params instanceof CopiedBytes)
        {
            CopiedBytes ivParam = (CopiedBytes)params;
            byte[]   iv = ivParam.getData();

            // The IV must be exactly one block long.
            if (iv.length != blockSize)
            {
                throw new IllegalArgumentException("initialisation vector must be the same length as block size");
            }

            System.arraycopy(iv, 0, this.iv, 0, iv.length);

            // The new IV must be copied in first, because reset loads the chaining buffer from it.
            reset();

            // if null it's an IV changed only.
            if (ivParam.wrapped != null)
            {
                cipher.init(encrypting, ivParam.wrapped);
            }
            else if (oldEncrypting != this.encrypting)
            {
                throw new IllegalArgumentException("cannot change encrypting state without providing key.");
            }
        }
        else
        {
            reset();
            
            // if it's null, key is to be reused
            if (params != null)
            {
                cipher.init(encrypting, params);
            }
            else if (oldEncrypting != this.encrypting)
            {
                throw new IllegalArgumentException("cannot change encrypting state without providing key.");
            }
        }
    }

    @Override
    public final int getBlockSize()
    {
        return cipher.getBlockSize();
    }

    @Override
    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff)
        throws TextException, IllegalStateException
    {
        if (encrypting)
        {
            // Exactly one block is handled per call, so blockSize bytes must be available from
            // inOff.
            if (inOff + blockSize > in.length)
            {
                throw new TextException("input buffer too short");
            }

			for (int i = 0; i < blockSize; i++)
			{
				// The plaintext is XORed into the chaining block before encryption.
				buffer[i] ^= in[inOff + i];
			}

            int length = cipher.processBlock(buffer, 0, out, outOff);
            
            // The ciphertext just produced becomes the chaining value for the next block.
            System.arraycopy(out, outOff, buffer, 0, buffer.length);

            return length;
        }
        else
        {
            if (inOff + blockSize > in.length)
            {
                throw new TextException("input buffer too short");
            }

            // The ciphertext is saved before decrypting, because in and out may be the same array
            // and it is the next chaining value.
            System.arraycopy(in, inOff, savedBlock, 0, blockSize);

            int length = cipher.processBlock(in, inOff, out, outOff);

            for (int i = 0; i < blockSize; i++)
            {
                out[outOff + i] ^= buffer[i];
            }

            // Swapping the arrays avoids a copy; buffer now holds the ciphertext of this block.
            byte[] tmp = this.buffer;
            this.buffer = savedBlock;
            savedBlock = tmp;

            return length;
        }
    }

    @Override
    public final void reset()
    {
        // The chain restarts from the IV and any saved block is cleared.
        System.arraycopy(iv, 0, buffer, 0, iv.length);
        for (int i = 0; i < savedBlock.length; i++)
        {
            savedBlock[i] = 0;
        }

        cipher.reset();
    }
}
