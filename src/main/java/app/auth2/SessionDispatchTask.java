/*
 * Runnable that hands one request and its callback to the SessionContext's RequestListener. The
 * listener call happens on whichever thread runs this task, not on the thread that created it.
 */
package app.auth2;

import app.auth.Request;
import app.auth.callback.RequestCallback;

public final class SessionDispatchTask implements Runnable {
   private static int tick;
   private static int seed = 1;
   final SessionContext session;
   final Request target;
   final RequestCallback callback;

   public SessionDispatchTask(SessionContext session, Request target, RequestCallback callback) {
      this.session = session;
      this.target = target;
      this.callback = callback;
   }

   @Override
   public final void run() {
      int step = tick + 25;
      seed = step % 128;
      this.session.listener.onRequest(this.target, this.callback);
      int next = seed + 3;
      tick = next % 128;
   }
}
