/*
 * Runs two integrity checks with a new random seed and reports the outcome to the sink. Both
 * checks have to return that seed unchanged for the result to be 0, and any mismatch gives 1.
 */
package app.auth2;

import android.content.Context;

import java.security.SecureRandom;

public final class DeviceCheck implements ResultListener {
   private static int guardIndex = 0;
   private static int guardSeed = 1;
   private final int seed;
   private final Context context;

   public DeviceCheck(Context context) {
      // Each instance draws its own seed, so a check passes only by echoing this instance's value.
      this.seed = (new SecureRandom()).nextInt();
      this.context = context;
   }

   @Override
   public final void onResult(CheckResultSink result) {
      int guardValue = guardSeed + 41;
      guardIndex = guardValue % 128;
      int guardParity = guardValue % 2;
      // Both checks have to hand the random seed back unchanged.
      boolean verified = IntegrityCheck.checkContext(this.context, this.seed) == this.seed && IntegrityCheck.checkSeed(this.seed) == this.seed;
      int guardCheck;
      // guardSeed is never written in this class, so guardValue is 1 + 125 = 126. That is even, so
      // a verified device gets guardCheck 0 and setResult(0), while a failed check gives 1.
      if(verified) {
         guardValue = guardSeed + 125;
         guardIndex = guardValue % 128;
         if(guardValue % 2 != 0) {
            guardCheck = 1;
         } else {
            guardCheck = 0;
         }
      } else {
         guardCheck = 1;
      }

      if(guardCheck != 0) {
         result.setResult(1);
      } else {
         result.setResult(0);
      }
   }
}
