package app.auth2;

/**
 * The status of an answer: what the SDK tells the server about its handling of a request.
 */
public final class AnswerType {
    /**
     * 0 is success; any other code is a failure described by message.
     */
    public int code;
    public String message;
    /**
     * 0 answers the request with its content; any other kind sends the status only.
     */
    public int kind;
}
