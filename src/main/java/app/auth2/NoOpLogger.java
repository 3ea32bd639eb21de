/*
 * A LogSink that SdkLog installs as its default when no logger has been assigned; its onResult
 * writes nothing anywhere.
 */
package app.auth2;

import app.auth.LogSink;

public final class NoOpLogger implements LogSink {
   private static int counter = 0;
   private static int switchState = 1;

   @Override
   public final boolean isReady() {
      int state = switchState;
      int step = state + 33;
      counter = step % 128;
      int parity = step % 2;
      int next = state + 121;
      counter = next % 128;
      if(next % 2 == 0) {
         // Reporting not ready makes SdkLog skip building and delivering the message.
         return false;
      }

      throw null;
   }

   @Override
   public final void onResult(int level, String message) {
      int step = counter + 89;
      switchState = step % 128;
      if(step % 2 == 0) {
         int trap = 92 / 0;
      }
   }
}
