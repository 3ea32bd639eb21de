/*
 * Result of sending an online auth answer: success, or an ErrorCode, together with the service and
 * the request.
 */
package app.auth.callback;

import app.auth.AuthRequest;
import app.auth.ErrorCode;
import app.auth.Service;

public interface AuthAnswerCallback {
    void onSuccess(Service service, AuthRequest authRequest);

    void onError(Service service, ErrorCode errorCode, AuthRequest authRequest);
}
