/*
 * Holds RSA key generation settings on top of the base random source and strength: an odd public
 * exponent and a certainty fixed at 20.
 */
package app.auth2;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class RsaKeyGenParameters extends KeyGenParameters {

    public BigInteger publicExponent;
    public int certainty;

    public RsaKeyGenParameters(BigInteger publicExponent, SecureRandom random, int strength) {
        super(random, strength);
        if (strength < 12) {
            throw new IllegalArgumentException("key strength too small");
        }
        // testBit(0) reads the lowest bit, so 65537 passes and 4 is rejected.
        if (!publicExponent.testBit(0)) {
            throw new IllegalArgumentException("public exponent cannot be even");
        }
        this.publicExponent = publicExponent;
        this.certainty = 20;
    }

}
