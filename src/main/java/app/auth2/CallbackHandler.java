/*
 * Adapts Dispatcher outcomes to a ResultCallback. Failures are reported on the handler Executor by
 * calling onFailure with a ClientService around the controller and logging the error, then passed
 * on to the base class. Results come from the controller's value factory, and errors are
 * represented by a fixed marker object.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.ResultCallback;

class CallbackHandler extends Dispatcher {

    static int counterR;
    static final Object marker;
    static int counterI = 1;
    ResultCallback callback;
    Executor handler;

    protected CallbackHandler()
    {
        super(null);
    }

    /**
     * Static accessor for a handler's callback, used by the failure task here and by
     * PingSuccessTask.
     */
    static ResultCallback callbackOf(CallbackHandler callbackhandler)
    {
        int i = counterI + 7;
        int j = counterR = i % 128;
        ResultCallback resultcallback = callbackhandler.callback;
        int k = j + 117;
        counterI = k % 128;
        if (k % 2 == 0)
            throw null;
        return resultcallback;
    }

    @Override
    final void fail(final ErrorCode error)
    {
        // The task runs on the executor, so onFailure may happen after super.fail below has
        // returned, depending on how the executor schedules it.
        handler.execute(new Runnable() {

            private static int tempCounter;
            private static int lastCounter = 1;

            @Override
            public final void run()
            {
                callbackOf(CallbackHandler.this).onFailure(new ClientService(CallbackHandler.this.controller), error);
                String s = error.toString();
                String[] parts = {"ping", "onError"};
                // Logs at level 3 with the joined tags followed by the error text.
                SdkLog.log(3, new StringBuilder().append(SdkLog.joinMessages(parts)).append(" - ").append(s).toString());
                int i = lastCounter + 65;
                tempCounter = i % 128;
                if (i % 2 != 0)
                    throw null;
            }
        });
        super.fail(error);
        int i = counterR + 3;
        counterI = i % 128;
    }

    @Override
    final Object buildError()
    {
        int counter = counterR;
        int i = counter + 105;
        counterI = i % 128;
        // The marker is the CallbackHandler class object, set in the static initializer.
        Object obj = marker;
        int j = counter + 15;
        counterI = j % 128;
        if (j % 2 == 0)
            throw null;
        return obj;
    }

    @Override
    final Object buildResult()
    {
        int i = counterI + 57;
        counterR = i % 128;
        Object obj = controller.valueFactory.get();
        if (i % 2 != 0)
        {
            int guard = 1 / 0;
        }
        return obj;
    }

    static 
    {
        counterI = 1;
        marker = CallbackHandler.class;
        int i = counterR + 17;
        counterI = i % 128;
        if (i % 2 == 0)
            throw null;
    }
}
