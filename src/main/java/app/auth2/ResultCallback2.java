/*
 * Callback that receives either a payload with its type string or a status string.
 */
package app.auth2;

public interface ResultCallback2 {
   void onPayload(byte[] payload, String type);

   void onStatus(String status);
}
