package app.auth2;

import app.auth.push.PushCallback;
import app.auth.push.PushParameters;

/**
 * A received push message and the callback that hears how it was handled.
 */
final class PushMessageRequest {
    final PushParameters message;
    final PushCallback callback;

    PushMessageRequest(PushParameters parameters, PushCallback callback) {
        this.message = parameters;
        this.callback = callback;
    }
}
