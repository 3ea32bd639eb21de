/*
 * Reports a successful ping: run calls the owner's callback onSuccess with a ClientService around
 * the owner's controller, then logs the event.
 */
package app.auth2;

final class PingSuccessTask
    implements Runnable
{

    private static int tempCounter;
    private static int lastCounter = 1;
    final CallbackHandler owner;

    PingSuccessTask(CallbackHandler callbackhandler)
    {
        owner = callbackhandler;
    }

    @Override
    public final void run()
    {
        CallbackHandler.callbackOf(owner).onSuccess(new ClientService(owner.controller));
        SdkLog.info("ping", "onSuccess");
        int i = tempCounter + 45;
        lastCounter = i % 128;
    }

}
