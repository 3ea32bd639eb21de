package app.auth;

import app.client.sdk.TextBox;
import app.client.sdk.auth.Auth;
import java.util.ArrayList;
import java.util.List;

/**
 * An auth request that the user answers by selecting one of its buttons.
 */
public interface AuthRequest extends Auth {
    String getServiceId();

    List<TextBox> getTextBoxes();

    default String getMessage() {
        return getText();
    }

    default List<NameValuePair> getFields() {
        return new ArrayList<NameValuePair>(getNameValues());
    }
}
