/*
 * When released, closes the worker's connection while ignoring anything thrown, then calls the
 * worker's onTimeout hook.
 */
package app.auth2;

final class TimeoutCallback implements Releasable {
   final TransactionWorker holder;

   TimeoutCallback(TransactionWorker h) {
      this.holder = h;
   }

   @Override
   public final void release() {
      try {
         this.holder.closeConnection();
      } catch (Throwable ignored) {
         ;
      }

      this.holder.onTimeout();
   }
}
