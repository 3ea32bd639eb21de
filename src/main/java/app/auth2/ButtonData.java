package app.auth2;

/**
 * A button of an auth request as the server sent it.
 */
public final class ButtonData {
    public String label;
    /**
     * "positive", "negative" or "neutral".
     */
    public String role;
    /**
     * e.g. "pin" for a button that asks for a PIN.
     */
    public String[] flags;
}
