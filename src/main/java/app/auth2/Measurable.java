/*
 * Declares size queries for an arbitrary object and for a TimeoutTask message.
 */
package app.auth2;

public interface Measurable
{

    public abstract int sizeOfObject(Object obj);

    public abstract int sizeOfMessage(TimeoutTask timeouttask);
}
