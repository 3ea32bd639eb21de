package app.auth.callback;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.ValueHolder;

public interface OfflineAuthCallback {
    /**
     * The value holds the one-time code computed for the offline auth.
     */
    void onSuccess(Service service, ValueHolder valueHolder);

    void onError(Service service, ErrorCode errorCode);
}
