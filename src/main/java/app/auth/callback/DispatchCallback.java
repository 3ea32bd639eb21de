/*
 * Answer to OfflinePinMultiListener.dispatch: the entered PIN on success, otherwise an ErrorCode.
 */
package app.auth.callback;

import app.auth.ErrorCode;

public interface DispatchCallback {
    void onSuccess(String pin);

    void onError(ErrorCode errorCode);
}
