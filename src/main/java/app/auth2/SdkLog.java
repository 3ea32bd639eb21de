/*
 * Static logging front end that adds a fixed SDK prefix to each message and forwards it to a
 * shared LogSink. Both info and log install a NoOpLogger when logger is null, and they deliver
 * only if the sink reports ready. info always uses level 3 and joins its arguments first, while
 * log takes the level and one message from the caller.
 */
package app.auth2;

import app.auth.LogSink;

public final class SdkLog {
   /**
    * Public and static, so assigning a sink here redirects all later output; it stays null until
    * the first logging call fills it with a NoOpLogger.
    */
   public static LogSink logger = null;
   private static int counter = 0;
   private static int switchState = 1;

   public static void info(String... messages) {
      int step = counter + 45;
      switchState = step % 128;
      int parity = step % 2;
      if(logger == null) {
         logger = new NoOpLogger();
      }

      LogSink sink = logger;
      if(sink.isReady()) {
         sink.onResult(3, (new StringBuilder("TransaktSDK: ")).append(joinMessages(messages)).toString());
         int next = counter + 105;
         switchState = next % 128;
         int nextParity = next % 2;
      }

   }

   /**
    * Joins the items with ": " between them and no separator after the last one; for example,
    * {"a","b","c"} gives "a: b: c", one item gives that item, and null or empty input gives "".
    */
   public static String joinMessages(String... messages) {
      int step = counter + 87;
      int state = step % 128;
      switchState = state;
      int parity = step % 2;
      String joined = "";
      if(messages != null) {
         int index = 0;
         if(messages.length != 0) {
            state += 33;

            while(true) {
               counter = state % 128;
               int loopParity = state % 2;
               // When only the last element remains, it is appended without a separator and the
               // result is returned.
               if(index >= messages.length - 1) {
                  return (new StringBuilder()).append(joined).append(messages[messages.length - 1]).toString();
               }

               joined = (new StringBuilder()).append(joined).append(messages[index]).append(": ").toString();
               ++index;
               state = switchState + 77;
            }
         }
      }

      return joined;
   }

   public static void log(int level, String message) {
      int step = counter + 41;
      switchState = step % 128;
      int parity = step % 2;
      if(logger == null) {
         logger = new NoOpLogger();
      }

      LogSink sink = logger;
      if(sink.isReady()) {
         int next = switchState + 117;
         counter = next % 128;
         boolean trap = next % 2 != 0;
         // String.valueOf turns a null message into "null" instead of failing.
         sink.onResult(level, "TransaktSDK: ".concat(String.valueOf(message)));
         if(trap) {
            throw null;
         }

         int last = counter + 57;
         switchState = last % 128;
         int lastParity = last % 2;
      }
   }
}
