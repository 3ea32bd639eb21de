package app.auth2;

/**
 * Gives the current hash of some state, as bytes.
 */
public interface HashSource {
    byte[] toBytes();
}
