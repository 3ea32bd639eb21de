/*
 * Bundles the executor, session store and request listener that a session's tasks share; the
 * listener is package-private and is reached by SessionDispatchTask.
 */
package app.auth2;

import app.auth.listener.RequestListener;

public final class SessionContext {
   public final Executor dispatcher;
   public final ServiceProvider sessionStore;
   final RequestListener listener;

   public SessionContext(Executor dispatcher, ServiceProvider sessionStore, RequestListener listener) {
      this.dispatcher = dispatcher;
      this.sessionStore = sessionStore;
      this.listener = listener;
   }
}
