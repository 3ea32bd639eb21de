package app.auth2;

/**
 * Signs data for an answer, with the key behind it.
 */
public interface CipherProvider {
    byte[] sign2(byte[] toSign) throws Exception;
}
