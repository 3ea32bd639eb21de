package app.auth2;

import app.auth.callback.ConnectListener;

/**
 * Receives ConnectListener messages and reports whether the handler is active.
 */
public interface MessageHandler {
  void dispatch(ConnectListener message);

  boolean isActive();
}
