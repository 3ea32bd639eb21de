/*
 * Receives only an ErrorCode when an operation fails, with no service attached.
 */
package app.auth.callbacks;

import app.auth.ErrorCode;

public interface ErrorCallback {
    void onError(ErrorCode errorCode);
}
