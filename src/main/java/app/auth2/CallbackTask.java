/*
 * A Dispatcher step whose result is the value factory's fromLink message for the stored
 * SyncListener and AnswerType, with a ParseFailure turned into null. isTimedOut returns true
 * whenever that message is non-null. When step 0 may run, fail has the operation queue request a
 * disconnect and create timers before the base failure handling.
 */
package app.auth2;

import app.auth.ErrorCode;

class CallbackTask extends Dispatcher
{

    final static Object classToken = CallbackTask.class;

    private AnswerType context;
    private SyncListener request;

    CallbackTask(SessionController controller, SyncListener request, AnswerType context)
    {
        super(controller);
        this.request = request;
        this.context = context;
        handler = new TimeoutHandler(this);
    }

    private Object fetchResult()
    {
        try
        {
            return controller.valueFactory.fromLink(request, context);
        }
        catch(ParseFailure parseError)
        {
            return null;
        }
    }

    @Override
    final void fail(ErrorCode error)
    {
        if (controller.canRunStep(0))
        {
            TransactionWorker worker = controller.operationQueue;
            if (worker!=null)
            {
                worker.requestDisconnect();
                controller.operationQueue.createTimers();
            }
        }
        super.fail(error);
    }

    @Override
    final Object buildResult()
    {
        return fetchResult();
    }

    @Override
    final boolean isTimedOut()
    {
        // Builds the message again on every call rather than reusing an earlier result.
        if (fetchResult()!=null)
        {
            return true;
        }
        return false;
    }

    @Override
    final Object buildError()
    {
        return classToken;
    }
}
