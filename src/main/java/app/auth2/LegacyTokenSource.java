package app.auth2;

/**
 * The push token an older version of the SDK stored.
 */
public interface LegacyTokenSource {
    /**
     * The stored push token.
     */
    String getValue();

    /**
     * The push token read again from where it is stored; "" when there is none.
     */
    String getKey();
}
