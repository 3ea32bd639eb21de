package app.auth2;

import app.auth.callback.ResultCallback;

/**
 * Asks the server to close the session (the "disconnect" command); pending under KEY until the relay's
 * answer.
 */
final class DisconnectTask extends SessionCommandTask {
    static final Object KEY = DisconnectTask.class;

    DisconnectTask(SessionController controller, ResultCallback callback, android.os.Handler handler) {
        super(controller, callback, handler, "disconnect");
    }

    @Override
    final Object buildError() {
        return KEY;
    }
}
