/*
 * Result of handling a push: a result naming its ContextType, or an ErrorCode.
 */
package app.auth.sdk.push;

import app.auth.ErrorCode;

public interface PushMessageCallback {
    void onSuccess(PushMessageResult pushMessageResult);

    void onError(ErrorCode errorCode);
}
