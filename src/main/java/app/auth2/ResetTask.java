package app.auth2;

import app.auth.callback.ResultCallback;

/**
 * Asks the server to reset the session (the "reset" command); pending under KEY until the relay's
 * answer.
 */
final class ResetTask extends SessionCommandTask {
    static final Object KEY = ResetTask.class;

    ResetTask(SessionController controller, ResultCallback callback, android.os.Handler handler) {
        super(controller, callback, handler, "reset");
    }

    @Override
    final Object buildError() {
        return KEY;
    }
}
