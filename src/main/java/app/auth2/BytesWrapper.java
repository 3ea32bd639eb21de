package app.auth2;

/**
 * Plain holder of a byte array.
 */
public final class BytesWrapper
    extends ByteArrayBase
{
    /**
     * Package-private, so instances can only be created inside app.auth2.
     */
    BytesWrapper(byte[] bytes)
    {
        super(bytes);
    }
}
