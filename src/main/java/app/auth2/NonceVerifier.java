/*
 * Checks a device integrity result against a random nonce that is drawn once per instance.
 * onResult passes the context and nonce to IntegrityCheck.check. It reports 0 to the sink when the
 * returned value equals the nonce, and 1 otherwise.
 */
package app.auth2;

import android.content.Context;

import java.security.SecureRandom;

public final class NonceVerifier implements ResultListener {
   private static int counterA = 0;
   private static int counterB = 1;
   private final Context context;
   private final int nonce;

   public NonceVerifier(Context context) {
      this.context = context;
      // Drawn from SecureRandom at construction and reused for every onResult call on this
      // instance.
      this.nonce = (new SecureRandom()).nextInt();
   }

   @Override
   public final void onResult(CheckResultSink sink) {
      int step = counterB + 83;
      counterA = step % 128;
      byte branch;
      if(step % 2 != 0) {
         branch = 23;
      } else {
         branch = 15;
      }

      if(branch != 23) {
         // A return value equal to the nonce is the only outcome treated as success; any other
         // value falls through to setResult(1).
         if(IntegrityCheck.check(this.context, this.nonce) == this.nonce) {
            sink.setResult(0);
            int next = counterB + 39;
            counterA = next % 128;
            int parity = next % 2;
            return;
         }

         sink.setResult(1);
      } else {
         IntegrityCheck.check(this.context, this.nonce);
         throw null;
      }
   }
}
