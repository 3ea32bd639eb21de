package app.auth2;

import app.auth.callback.ResultCallback;
import java.util.Vector;
import org.json.JSONObject;

/**
 * Asks the server for a session command named by the subclass ("disconnect", "reset"); the relay's
 * answer completes it on the caller's handler.
 */
abstract class SessionCommandTask extends Dispatcher {
    final ResultCallback callback;
    /**
     * The caller's thread, where the completion runs. The timeout's Runnable is the inherited
     * super.handler.
     */
    final android.os.Handler handler;
    private final String name;

    SessionCommandTask(SessionController controller, ResultCallback callback, android.os.Handler handler, String name) {
        super(controller);
        this.callback = callback;
        this.handler = handler;
        this.name = name;
        super.handler = new TimeoutHandler(this);
        // Waits for the answer: the request stays pending under the subclass's KEY until the
        // relay takes it.
        this.continuation = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * The server's message of the command's name: a JSON message with an empty body.
     */
    @Override
    final Object buildResult() {
        JSONObject request = JsonMessages.buildMessage(name, controller.protocolVersion.toString(), name, new JSONObject());
        Vector message = new Vector();
        message.addElement(BaseServerConnection.JSON_MESSAGE);
        message.addElement(request.toString());
        return message;
    }

    /**
     * The answer came: the callback hears of it.
     */
    static final class Completion implements Runnable {
        final SessionCommandTask task;

        Completion(SessionCommandTask task) {
            this.task = task;
        }

        @Override
        public final void run() {
            task.callback.onSuccess();
            SdkLog.info(task.name, "onSuccess");
            task.finish();
        }
    }
}
