/*
 * Reports a Dispatcher's outcome to an optional Listener. On failure, fail posts the listener's
 * onError and a log line to the sender executor, then hands the code to the base class.
 * buildResult parses source through controller.valueFactory. sender must be set before fail runs.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.Listener;

class SyncSession extends Dispatcher {

  Executor sender;
  Listener listener;

  protected SyncSession() {
    super(null);
  }

  private Object readValue() {
    try {
      // A ParseFailure becomes null, so a failed parse looks the same as an absent value.
      return controller.valueFactory.fromSpec(source);
    } catch (ParseFailure ignore) {
      return null;
    }
  }

  // Reports a successful completion to the listener.
  static final class Success implements Runnable {
    final SyncSession session;

    Success(SyncSession session) {
      this.session = session;
    }

    @Override
    public void run() {
      if (session.listener != null) {
        session.listener.onSuccess(new ClientService(session.controller));
      }
      SdkLog.info("tData", "onSuccess");
    }
  }

  @Override final void fail(final ErrorCode code) {
    sender.execute(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onError(new ClientService(controller), code);
        }
        String message = code.toString();
        SdkLog.log(3, SdkLog.joinMessages(new String[] {"tData", "onError"}) + " - " + message);
      }
    });
    // Runs just after posting, so the base failure handling may finish before the listener is
    // told.
    super.fail(code);
  }

  private DataUpdate source;

  @Override final Object buildResult() {
    return readValue();
  }

  @Override final boolean isTimedOut() {
    // Parses source again on each call; a non-null parse counts as timed out.
    return readValue() != null;
  }

  @Override final Object buildError() {
    return classToken;
  }

  static int tally;
  static int offset = 97;
  final static Object classToken = SyncSession.class;
}
