package app.auth2;

/**
 * An auth request as the state machine handles it.
 */
public abstract class Request2 {
    /**
     * The application the request is for, as the authorizer checks it.
     */
    public String applicationId;

    /**
     * The service the request came for.
     */
    public abstract String getName();

    /**
     * The auth request's id.
     */
    public abstract String getId();

    public abstract boolean isCompleted();
}
