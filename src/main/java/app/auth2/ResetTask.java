package app.auth2;

import app.auth.callback.ResultCallback;
import java.util.Vector;
import org.json.JSONObject;

/**
 * Asks the server to reset the session; the relay's answer completes it on the caller's handler.
 */
final class ResetTask extends Dispatcher {
    static final Object KEY = ResetTask.class;

    final ResultCallback callback;
    /**
     * The caller's thread, where the completion runs. The timeout's Runnable is the inherited
     * super.handler.
     */
    final android.os.Handler handler;

    ResetTask(SessionController controller, ResultCallback callback, android.os.Handler handler) {
        super(controller);
        this.callback = callback;
        this.handler = handler;
        super.handler = new TimeoutHandler(this);
        // Waits for the answer: the request stays pending under KEY until the relay takes it.
        this.continuation = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * The server's "reset" message: a JSON message with an empty body.
     */
    @Override
    final Object buildResult() {
        JSONObject request = JsonMessages.buildMessage("reset", controller.protocolVersion.toString(), "reset", new JSONObject());
        Vector message = new Vector();
        message.addElement(BaseServerConnection.JSON_MESSAGE);
        message.addElement(request.toString());
        return message;
    }

    @Override
    final Object buildError() {
        return KEY;
    }

    /**
     * The answer came: the callback hears of it.
     */
    static final class Completion implements Runnable {
        final ResetTask task;

        Completion(ResetTask task) {
            this.task = task;
        }

        @Override
        public final void run() {
            task.callback.onSuccess();
            SdkLog.info("reset", "onSuccess");
            task.finish();
        }
    }
}
