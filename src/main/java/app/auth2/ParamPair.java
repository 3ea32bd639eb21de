package app.auth2;

/**
 * Holds two CipherParams. Neither is checked for null.
 */
public final class ParamPair {
   public CipherParams first;
   public CipherParams second;

   public ParamPair(CipherParams first, CipherParams second) {
      this.first = first;
      this.second = second;
   }
}
