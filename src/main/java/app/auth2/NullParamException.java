package app.auth2;

/**
 * A record store was asked about something it does not hold (a closed store, an unknown record).
 */
public class NullParamException extends Exception {
    public NullParamException() {
        super();
    }

    public NullParamException(String message) {
        super(message);
    }
}
