/*
 * Plain data holder of public fields; nothing here validates or links them.
 */
package app.auth2;

public final class RevocationInfo {
   public String contextId;
   public String kid;
   public String nonce;
   public String payload;
   public long timestamp;
   public AuthAttributes certificate;
   public String signature;
}
