package app.auth2;

/**
 * A padder that adds Pkcs7 padding to a block.
 */
public final class Pkcs7Padding
    implements ByteReader
{
    /**
     * Return the number of pad bytes, checking that the padding is intact.
     */
    @Override
    public final int read(byte[] in)
        throws ProtocolError
    {
        // The last byte gives the pad count, which must be 1..in.length, and every one of those
        // trailing bytes must equal it. For example, ...03 03 03 gives 3.
        int code = in[in.length - 1] & 0xff;

        if (code > in.length || code == 0)
        {
            throw new ProtocolError("pad block corrupted");
        }

        for (int i = 1; i <= code; i++)
        {
            if (in[in.length - i] != code)
            {
                throw new ProtocolError("pad block corrupted");
            }
        }

        return code;
    }


    @Override
    public final int write(byte[] out, int outOff)
    {
        // Every byte from outOff to the end is set to the count. For example, 5 free bytes become
        // five 0x05.
        byte code = (byte)(out.length - outOff);

        while (outOff < out.length)
        {
            out[outOff] = code;
            outOff++;
        }

        return code;
    }
}
