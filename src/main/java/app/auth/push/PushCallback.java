/*
 * PushMessageCallback whose default reportError simply forwards the ErrorCode to onError.
 */
package app.auth.push;

import app.auth.ErrorCode;
import app.auth.sdk.push.PushMessageCallback;

public interface PushCallback extends PushMessageCallback {
    default void reportError(ErrorCode errorCode) {
        onError(errorCode);
    }
}
