/*
 * Receives a trust token the server granted for a service, or an ErrorCode.
 */
package app.auth.token;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.TokenCallback;

public interface TokenService {
    void onSuccess(Service service, TokenCallback token);

    void onError(Service service, ErrorCode errorCode);
}
