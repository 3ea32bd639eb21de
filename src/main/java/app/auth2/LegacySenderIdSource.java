package app.auth2;

/**
 * The push sender id an older version of the SDK stored.
 */
public interface LegacySenderIdSource {
    String getSenderId();
}
