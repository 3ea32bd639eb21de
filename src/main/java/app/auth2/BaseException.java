package app.auth2;

/**
 * Unchecked base of the crypto failures (bad lengths, bad padding), carrying only a message.
 */
public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
