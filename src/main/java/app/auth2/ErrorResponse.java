package app.auth2;

/**
 * An error the server answers a request with.
 */
public final class ErrorResponse {
    public int code;
    public String message;
}
