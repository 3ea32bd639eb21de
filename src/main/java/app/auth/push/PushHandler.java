package app.auth.push;

import app.auth.ErrorCode;
import app.auth.sdk.push.PushMessage;
import app.auth.sdk.push.PushMessageCallback;

public interface PushHandler {
    /**
     * Hands the push message to the SDK; the callback tells whether the message was the SDK's.
     */
    void dispatch(PushParameters parameters, PushCallback callback);

    default void handlePushMessage(PushMessage pushMessage, final PushMessageCallback callback) {
        dispatch(pushMessage, new PushCallback() {
            @Override
            public void onSuccess(app.auth.sdk.push.PushMessageResult pushMessageResult) {
                callback.onSuccess(pushMessageResult);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onError(errorCode);
            }
        });
    }
}
