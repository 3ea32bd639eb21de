package app.client.sdk;

import app.auth.Labeled;

/**
 * A text field of an auth request that the user fills in.
 */
public interface TextBox extends Labeled {
}
