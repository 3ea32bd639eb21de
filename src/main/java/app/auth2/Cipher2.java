package app.auth2;

/**
 * Seals and opens whole messages under one key.
 */
public interface Cipher2 {
    byte[] seal(byte[] bytes) throws Exception;

    byte[] open(byte[] bytes) throws Exception;
}
