/*
 * Session that reports connection errors to an optional ErrorCallback. fail posts an ErrorTask to
 * the runner when a listener is present and then runs the base failure handling on the calling
 * thread; ErrorTask later reads the listener through listenerOf and calls onError. buildResult
 * returns the current value of the inherited settings, buildError returns the class object as a
 * key, and isTimedOut reports true on each call. The constructor installs a TimeoutHandler for
 * this session as the inherited handler.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.callbacks.ErrorCallback;

class ConnectionListener extends BaseSession {
    /**
     * The class object, returned by buildError as this session's error key.
     */
    static final Object TAG = ConnectionListener.class;
    private static int counter8;
    private static int lastCounter = 1;
    /**
     * May be null; fail then skips the asynchronous report entirely.
     */
    private ErrorCallback listener;
    /**
     * Executes ErrorTask so the listener is called off the thread that calls fail.
     */
    private final Executor runner;

    static {
        int i = 1 + 17;
        counter8 = i % 128;
        int i1 = i % 2;
    }

    public ConnectionListener(ConnectionManager mBaseClient, ErrorCallback listener, Executor runner) {
        super(mBaseClient);
        this.listener = listener;
        this.runner = runner;
        this.handler = new TimeoutHandler(this);
    }

    /**
     * Static accessor used by ErrorTask to reach the listener of its enclosing session.
     */
    static ErrorCallback listenerOf(ConnectionListener connectionListener) {
        int i = counter8 + 7;
        lastCounter = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        ErrorCallback callback = connectionListener.listener;
        if (i1 != 0) {
            return callback;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final Object buildResult() {
        int sequence = lastCounter + 27;
        counter8 = sequence % 128;
        Object buttons;
        if ((sequence % 2 != 0 ? 1 : 0) != 1) {
            // Returns whatever the inherited settings holder contains at call time.
            buttons = this.settings.get();
        } else {
            buttons = this.settings.get();
            try {
                int i1 = 46 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return buttons;
    }

    @Override
    final boolean isTimedOut() {
        int sequence = lastCounter + 25;
        int i1 = counter8 = sequence % 128;
        int i2 = sequence % 2;
        int sequence2 = i1 + 99;
        lastCounter = sequence2 % 128;
        int i4 = sequence2 % 2;
        return true;
    }

    @Override
    final Object buildError() {
        int sequence = lastCounter + 113;
        counter8 = sequence % 128;
        if ((sequence % 2 != 0 ? 24 : 67) == 67) {
            return TAG;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    final void fail(ErrorCode error) {
        int sequence = counter8 + 95;
        lastCounter = sequence % 128;
        int i1 = sequence % 2;
        // The null check guards only the report; super.fail still runs when no listener is set.
        if (this.listener != null) {
            this.runner.execute(new ErrorTask(error));
        }
        super.fail(error);
        int sequence2 = lastCounter + 15;
        counter8 = sequence2 % 128;
        if ((sequence2 % 2 != 0 ? 10 : 86) != 10) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Carries the error across to the runner thread and hands it to the session's listener.
     */
    private final class ErrorTask implements Runnable {
        private static int counter;
        private static int lastCounter = 1;

        private final ErrorCode error;

        ErrorTask(ErrorCode error) {
            this.error = error;
        }

        @Override
        public final void run() {
            int sequence = lastCounter + 13;
            counter = sequence % 128;
            if ((sequence % 2 != 0 ? 0 : 1) == 1) {
                listenerOf(ConnectionListener.this).onError(this.error);
                int sequence2 = counter + 51;
                lastCounter = sequence2 % 128;
                if ((sequence2 % 2 == 0 ? 18 : 45) != 18) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            listenerOf(ConnectionListener.this).onError(this.error);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
