/*
 * Result of Service.setListener: a SignupService to submit the signup code with, or an ErrorCode.
 */
package app.auth.callback;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.SignupService;

public interface SecureDataCallback {
    void onSuccess(Service service, SignupService signupService);

    void onError(Service service, ErrorCode errorCode);
}
