/*
 * Reports what a handled push message carried, as a ContextType.
 */
package app.auth.sdk.push;

import app.auth.push.ContextType;

public interface PushMessageResult {
    ContextType getType();
}
