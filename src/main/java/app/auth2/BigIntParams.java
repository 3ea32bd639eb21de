/*
 * Pairs a BigInteger modulus and generator with the boolean outcome that FlagResult holds.
 */
package app.auth2;

import java.math.BigInteger;

public class BigIntParams extends FlagResult {

    public BigInteger modulus;
    public BigInteger generator;

    public BigIntParams(boolean outcome, BigInteger modulus, BigInteger generator) {
        super(outcome);
        this.modulus = modulus;
        this.generator = generator;
    }

}
