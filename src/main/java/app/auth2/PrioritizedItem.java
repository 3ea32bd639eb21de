/*
 * A ByteStream that also reports an integer priority to callers.
 */
package app.auth2;

public interface PrioritizedItem extends ByteStream
{

    int getPriority();
}
