/*
 * Two-way byte transform: encrypt input, and decrypt it back.
 */
package app.auth2;

public interface Sink {
    byte[] encrypt(byte[] input) throws Exception;

    byte[] decrypt(byte[] input) throws Exception;
}
