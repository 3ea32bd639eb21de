/*
 * Outcome of Service.authenticate: the registered service, or the service with an ErrorCode.
 */
package app.auth.callback;

import app.auth.ErrorCode;
import app.auth.sdk.Service;

public interface SignupCallback {
    void onSuccess(Service service);

    void onError(Service service, ErrorCode errorCode);
}
