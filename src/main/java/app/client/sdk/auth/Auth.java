/*
 * Read-only view of an auth request: its id, title, text, owner, buttons with the selected one,
 * name-value pairs and type.
 */
package app.client.sdk.auth;

import app.auth.AuthButton;
import app.auth.AuthType;
import app.client.sdk.NameValue;
import java.util.List;

/**
 * An auth request as the server sent it.
 */
public interface Auth {
    String getId();

    String getTitle();

    String getText();

    String getOwnerName();

    AuthButton getSelectedButton();

    List<AuthButton> getButtons();

    List<NameValue> getNameValues();

    AuthType getType();
}
