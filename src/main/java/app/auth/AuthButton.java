package app.auth;

/**
 * A button of an auth request.
 */
public interface AuthButton {
    /**
     * The button's role, e.g. "positive" or "negative".
     */
    String getType();

    /**
     * Same as getType.
     */
    String getValue();

    String getLabel();

    /**
     * Sets the value the user entered with this button (a PIN); getKey returns it.
     */
    void setLabel(String value);

    String getKey();

    boolean isSelected();

    /**
     * Selects this button and deselects the others of its request.
     */
    void select();
}
