/*
 * Runnable that reports a successful answer. It gives the handler's callback a new ClientService
 * built on the handler's controller, together with the handler's request, and then logs onSuccess.
 */
package app.auth2;

final class SendAnswerTask implements Runnable {
   private static int tick;
   private static int seed = 1;
   final AuthHandler handler;

   SendAnswerTask(AuthHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      AuthHandler.callbackOf(this.handler).onSuccess(new ClientService(this.handler.controller), AuthHandler.requestOf(this.handler));
      SdkLog.info("sendAuthAnswer", "onSuccess");
      int step = tick + 87;
      seed = step % 128;
      if(step % 2 != 0) {
         return;
      }

      throw null;
   }
}
