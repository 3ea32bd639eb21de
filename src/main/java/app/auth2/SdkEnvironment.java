/*
 * Single shared FingerprintSettings whose policy is DEFAULT_POLICY. getInstance creates the
 * instance on its first call and returns that same object on later calls, and getPolicy reads the
 * stored policy.
 */
package app.auth2;

import app.auth.FingerprintSettings;

final class SdkEnvironment implements FingerprintSettings {
   private static int counter = 1;
   private static FingerprintSettings instance = null;
   private static int instanceCount = 0;
   /**
    * Set once in the private constructor; nothing in the class changes it afterwards.
    */
   private FingerprintSettings.FingerprintPolicy environment;

   private SdkEnvironment() {
      this.environment = FingerprintSettings.DEFAULT_POLICY;
   }

   public static FingerprintSettings getInstance() {
      int step = instanceCount + 11;
      counter = step % 128;
      int parity = step % 2;
      // The check is not synchronized, so it does not guard against concurrent first calls.
      if (instance == null) {
         instance = new SdkEnvironment();
      }

      FingerprintSettings current = instance;
      int tail = counter + 51;
      instanceCount = tail % 128;
      int tailParity = tail % 2;
      return current;
   }

   @Override
   public final FingerprintSettings.FingerprintPolicy getPolicy() {
      int step = instanceCount + 51;
      counter = step % 128;
      int parity = step % 2;
      FingerprintSettings.FingerprintPolicy policy = this.environment;
      int check = counter + 53;
      instanceCount = check % 128;
      if (check % 2 != 0) {
         int trap = 12 / 0;
         return policy;
      }

      return policy;
   }
}
