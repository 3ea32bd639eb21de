package c.b.a.z;

import app.auth.callbacks.ErrorCallback;

/**
 * Told once whether a connect attempt succeeded.
 */
public interface ConnectionCallback extends ErrorCallback {
    void onSuccess();
}
