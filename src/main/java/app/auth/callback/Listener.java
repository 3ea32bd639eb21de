/*
 * Generic service outcome: success with the service, or the service with an ErrorCode.
 */
package app.auth.callback;

import app.auth.ErrorCode;
import app.auth.Service;

public interface Listener {
    void onSuccess(Service service);

    void onError(Service service, ErrorCode errorCode);
}
