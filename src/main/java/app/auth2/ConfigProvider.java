package app.auth2;

/**
 * A message or builder: tells whether all its required fields are set.
 */
public interface ConfigProvider {
    boolean isInitialized();
}
