package app.client.sdk;

import app.auth.Labeled;
import java.util.List;

/**
 * A text field of an auth request that the user fills in.
 */
public interface TextBox extends Labeled {
    String getText();

    int getMinSize();

    int getMaxSize();

    List<String> getConstraints();
}
