/*
 * Result callback that, on success, flushes the prepared answer through the session's task
 * pipeline and, on failure, logs the error code.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.ResultCallback;

public final class SuccessCallback implements ResultCallback {
    SuccessCallback(SessionController connection, SyncConfig2 answer) {
        this.connection = connection;
        this.answer = answer;
    }

    final SessionController connection;

    final SyncConfig2 answer;

    @Override
    public final void onSuccess() {
        // The pipeline is built from the session, the flush task is attached through f, and the
        // resulting node is run at once.
        TaskNode pipeline = connection.buildPipeline();
        AnswerType answerType = new AnswerType();
        FlushTask flushTask = new FlushTask(connection, answer, answerType);
        TaskNode task = pipeline.f(flushTask);
        task.run();
    }

    @Override
    public final void onFailure(ErrorCode errorCode) {
        SdkLog.log(6, String.valueOf(errorCode));
    }
}
