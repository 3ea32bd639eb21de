/*
 * Runs one forward sync through the base Dispatcher, with a TimeoutHandler attached at
 * construction. On failure, fail logs the error, passes it to the error listener and then hands it
 * to the base class. buildResult encodes the stored forward-sync payload through the controller's
 * value factory.
 */
package app.auth2;

import app.auth.ErrorCode;

/**
 * Dispatcher for forward sync. The result is the encoded forwardSink; its tag is the class itself,
 * under which the relay finds it when the sync's answer comes.
 */
public final class SyncManager extends Dispatcher {
   private static int counter = 1;
   private static int errorCounter = 0;
   /**
    * Assigned SyncManager.class in the static initializer and returned by buildError.
    */
   static final Object serviceClass;
   private final ForwardSyncDto forwardSink;
   private final SyncListener2 errorHandler;

   static {
      counter = 1;
      serviceClass = SyncManager.class;
      int step = errorCounter + 13;
      counter = step % 128;
      if (step % 2 == 0) {
         int trap = 79 / 0;
      }
   }

   SyncManager(SessionController session, ForwardSyncDto forwardSink, SyncListener2 errorHandler) {
      super(session);
      this.forwardSink = forwardSink;
      this.errorHandler = errorHandler;
      // The inherited handler field is set to a TimeoutHandler bound to this dispatcher.
      this.handler = new TimeoutHandler(this);
   }

   /**
    * Logs the success event under the forwardSync tag.
    */
   static void logForwardSyncSuccess() {
      int step = errorCounter + 59;
      counter = step % 128;
      if (step % 2 != 0) {
         SdkLog.info("forwardSync", "onSuccess");
      } else {
         String[] parts = new String[3];
         parts[1] = "forwardSync";
         parts[1] = "onSuccess";
         SdkLog.info(parts);
      }

      int check = errorCounter + 79;
      counter = check % 128;
      if (check % 2 != 0) {
         return;
      }

      throw null;
   }

   @Override
   final void fail(ErrorCode error) {
      String description = error.toString();
      String[] tags = {"forwardSync", "onError"};
      // Logged at level 3: the joined tags, then " - ", then the error's text.
      SdkLog.log(3, new StringBuilder().append(SdkLog.joinMessages(tags)).append(" - ").append(description).toString());
      this.errorHandler.onError(error);
      super.fail(error);
      int step = counter + 21;
      errorCounter = step % 128;
      int parity = step % 2;
   }

   @Override
   final Object buildResult() {
      int step = counter + 89;
      errorCounter = step % 128;
      if (step % 2 == 0) {
         Object result = controller.valueFactory.fromEvent(this.forwardSink);
         int tail = errorCounter + 55;
         counter = tail % 128;
         int tailParity = tail % 2;
         return result;
      }

      controller.valueFactory.fromEvent(this.forwardSink);
      throw null;
   }

   @Override
   final Object buildError() {
      int step = counter + 77;
      errorCounter = step % 128;
      if (step % 2 == 0) {
         return serviceClass;
      }

      throw null;
   }
}
