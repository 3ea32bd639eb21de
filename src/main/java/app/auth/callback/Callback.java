package app.auth.callback;

import app.auth.ErrorCode;

public interface Callback {
    void onSuccess();

    void onError(ErrorCode errorCode);
}
