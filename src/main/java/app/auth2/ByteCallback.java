/*
 * Callback interface that receives byte arrays through two methods, onData and onComplete.
 */
package app.auth2;

public interface ByteCallback {
    void onData(byte[] data);
    void onComplete(byte[] data);
}
