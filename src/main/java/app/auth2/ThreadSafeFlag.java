package app.auth2;

/**
 * Class to set a flag (like a boolean) sharable across threads.
 */
public final class ThreadSafeFlag
{
    /**
     * Read and written only under this object's monitor.
     */
    private boolean flag = false;

    /**
     * Set the flag.
     */
    public final synchronized void set()
    {
        flag = true;
    }

    /**
     * Clear the flag.
     */
    public final synchronized void clear()
    {
        flag = false;
    }

    /**
     * Return true if the flag is set.
     */
    public final synchronized boolean isSet()
    {
        return flag;
    }

    /**
     * Return true if the flag equals another flag.
     */
    @Override
    public final synchronized boolean equals(Object o)
    {
        if (o == null)
            return false;

        // Only an exact class match counts; subclasses are never equal.
        if (  ThreadSafeFlag.class != o.getClass() )
        {
            return false;
        }

        ThreadSafeFlag other = (ThreadSafeFlag)o;

        return flag == other.flag;
    }

    /**
     * Hash code based on the flag state.
     */
    @Override
    public final synchronized int hashCode()
    {
        // Only two possible values, 203 or 204, which agree with equals.
        return 203 + (flag ? 1 : 0);
    }

    /**
     * Return a string representation of the flag.
     */
    @Override
    public final synchronized String toString()
    {
        return "ThreadSafeFlag{" +
               "flag=" + flag +
               '}';
    }
}
