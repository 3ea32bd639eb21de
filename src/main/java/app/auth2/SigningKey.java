/*
 * Contract for a key that reports its key names and transforms a byte array, where the transform
 * may throw any exception.
 */
package app.auth2;

public interface SigningKey {

    String[] getKeyNames();

    byte[] transform(byte[] data) throws Exception;

}
