package app.auth2;

/**
 * <p>
 * A factory for creating objects.
 */
public interface ValueFactory {
    /**
     * <p>
     * Creates and returns an item.
     */
    Object create();
}
