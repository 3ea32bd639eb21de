/*
 * Unpacks a one- or two-element Vector into a String key and an optional value.
 */
package app.auth2;

import java.util.Vector;

public final class SequencePair
{

    public final String key;
    public final Object value;

    public SequencePair(Vector vector)
    {
        // Empty vectors and vectors with more than two elements are rejected, and a one-element
        // vector leaves value null. The first element must be a String, or the cast throws
        // ClassCastException.
        if (vector.size() <= 0 || vector.size() > 2)
        {
            StringBuilder stringbuilder = new StringBuilder("Bad sequence size: ");
            stringbuilder.append(vector.size());
            throw new IllegalArgumentException(stringbuilder.toString());
        }
        key = (String)vector.elementAt(0);
        if (vector.size() == 2)
        {
            value = vector.elementAt(1);
            return;
        } else
        {
            value = null;
            return;
        }
    }
}
