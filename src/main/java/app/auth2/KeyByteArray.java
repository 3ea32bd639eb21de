/*
 * Wraps a byte-array key whose wire form is a two-byte length followed by the bytes, read back
 * through ByteReader2.readByteArray. The key counts as enabled only when its array is non-null and
 * non-empty. Equality compares array contents, and the hash is derived from them too.
 */
package app.auth2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Byte array key, written with a short length prefix.
 */
public class KeyByteArray
    extends AbstractEnabledCheck
{
    protected byte[] bytes = new byte[0];

    public KeyByteArray() {  }

    public KeyByteArray( byte[] __b__ ) { this.bytes = __b__; }

    @Override
    public final void write( DataOutputStream __s__ )
        throws IOException
    {
        byte[] __b__ = bytes;

         // The length prefix is 16 bits wide, so the format describes lengths from 0 to 65535.
         __s__.writeShort( __b__.length );

         __s__.write( __b__ );

    }

    @Override
    public final void read( DataInputStream __s__ )
        throws IOException
    {
         bytes = ByteReader2.readByteArray( __s__ );

    }

    /**
     * Detect enabled byte array.
     */
    @Override
    public final boolean isEnabled()
    {
        byte[]  __b__ = bytes;

        return __b__ != null && __b__.length > 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        // Requires an exact class match, so a subclass instance never compares equal to a
        // KeyByteArray.
        if (  KeyByteArray.class != o.getClass() )
        {
            return false;
        }

        KeyByteArray other = (KeyByteArray)o;

        if ( !ByteArrays.arrayEquals(bytes, other.bytes) )
        {
            return false;
        }


        return true;
    }

    @Override
    public int hashCode()
    {
        byte[]  __b__ = bytes;

        int len = __b__.length;

        int result = 0;

        // Each byte is shifted left by its position modulo 4 and summed, and negative bytes
        // subtract because they are sign-extended. Example: {1, 1} gives 1 + 2 = 3, so the hash is
        // 584.
        for (int i = 0; i < len; i++)
            result += __b__[i] << (i % 4);

       return 581 + result;
    }

    final public byte[] getBytes() { return bytes; }

    @Override
    public String toString()
    {
        return "KeyByteArray{" +
               "bytes=" + HexUtils.toHex(bytes) +
               '}';
    }
}
