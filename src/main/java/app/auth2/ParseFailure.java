package app.auth2;

/**
 * A server answer or receipt could not be read.
 */
public class ParseFailure extends Exception {
    public ParseFailure() {
    }

    public ParseFailure(String message) {
        super(message);
    }
}
