package c.b.a.z;

import app.auth.ErrorCode;

/**
 * Told once whether a connect attempt succeeded.
 */
public interface ConnectionCallback {
    void onSuccess();

    void onError(ErrorCode errorCode);
}
