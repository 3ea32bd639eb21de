package app.auth2;

import java.security.SecureRandom;

/**
 * <p>
 * Pairs cipher parameters with the secure random source to use with them.
 */
public final class CipherParamsWithRandom implements ResultMarker {
    public ResultMarker delegate;
    public SecureRandom random;

    /**
     * <p>
     * Constructs the parameters with the given delegate and secure random.
     */
    public CipherParamsWithRandom(ResultMarker delegate, SecureRandom sourceSecureRandom) {
        // Both references are stored as given, with no null check, and stay publicly reassignable
        // afterwards.
        this.random = sourceSecureRandom;
        this.delegate = delegate;
    }
}
