/*
 * An IOException that carries only a message and no cause.
 */
package app.auth2;

import java.io.IOException;

public final class ProtoException extends IOException
{

    public ProtoException(String s)
    {
        super(s);
    }
}
