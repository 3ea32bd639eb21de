package app.auth2;

/**
 * Data the server pushes to the app.
 */
public final class DataMessage {
    public String payload;
}
