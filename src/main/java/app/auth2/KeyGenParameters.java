package app.auth2;

import java.security.SecureRandom;

/**
 * The random source and key size (in bits) of a key pair generation.
 */
public class KeyGenParameters {
    public SecureRandom random;
    public int strength;

    public KeyGenParameters(SecureRandom random, int strength) {
        this.random = random;
        this.strength = strength;
    }
}
