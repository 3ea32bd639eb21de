package app.auth2;

import app.auth.AuthButton;

/**
 * A button of an auth request that the user can select; a PIN button also holds the PIN entered.
 */
final class PromptButton implements AuthButton {
    private final ButtonData data;
    private final ButtonSelectionListener listener;
    boolean selected;
    private String key;

    PromptButton(ButtonData data, ButtonSelectionListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public String getType() {
        return data.role;
    }

    @Override
    public String getValue() {
        return data.role;
    }

    @Override
    public String getLabel() {
        return data.label;
    }

    @Override
    public void setLabel(String value) {
        this.key = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void select() {
        selected = true;
        listener.onButtonSelected(this);
    }

    /**
     * Whether the button asks for more than a tap (it carries flags such as "pin").
     */
    boolean hasAction() {
        return data.flags != null && data.flags.length > 0;
    }

    /**
     * Whether the button asks for a value (a PIN) that the answer carries.
     */
    boolean hasValue() {
        if (data.flags != null) {
            for (String flag : data.flags) {
                if ("pin".equals(flag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether selecting the button confirms the request.
     */
    boolean isConfirming() {
        return "positive".equals(data.role);
    }

    @Override
    public String toString() {
        return "Button{label='" + data.label + "', role='" + data.role + "', selected=" + selected + '}';
    }
}
