/*
 * Signing contract: init for signing or verifying, update with input, then sign or verify.
 */
package app.auth2;

public interface Signer {
    void init(boolean forSigning, ResultMarker marker);

    void update(byte[] input, int length);

    byte[] sign() throws TextException, SigningException;

    boolean verify(byte[] signature);
}
