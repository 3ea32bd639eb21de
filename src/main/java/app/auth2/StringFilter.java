package app.auth2;

/**
 * Filter that accepts or rejects strings.
 */
public interface StringFilter
{
    /**
     * True means the string is accepted by this filter.
     */
    public boolean accepts(String s);
}
