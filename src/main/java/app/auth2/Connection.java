package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.ConnectionCallback;
import app.auth.callback.ResultCallback;

/**
 * Contract for a connection opened with a listener and closed with disconnect.
 */
public interface Connection {
    void connect(ConnectionCallback listener);

    void disconnect();

    boolean isConnected();

    /**
     * Connects if needed and then tells the callback: onSuccess once the connection is up,
     * onFailure with the connect error otherwise.
     */
    default void submit(final ResultCallback callback) {
        connect(new ConnectionCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onFailure(errorCode);
            }
        });
    }
}
