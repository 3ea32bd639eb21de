/*
 * Generates an RSA key pair from params, which must be set first. It draws two primes, retries
 * until their product has exactly the requested bit length, and derives the private exponent and
 * CRT values from them.
 */
package app.auth2;

import java.math.BigInteger;

public final class KeyPairGenerator2 {
    public RsaKeyGenParameters params;
    private static final BigInteger ONE = BigInteger.valueOf(1L);

    public final ParamPair generateKeyPair() {
        BigInteger bigInteger;
        RsaKeyGenParameters rsaKeyGenParameters = this.params;
        int i = rsaKeyGenParameters.strength;
        // Strength 2048 gives both primes 1024 bits and requires them to differ in at least 682
        // bits; strength 1025 gives 513 and 512 bits.
        int i2 = (i + 1) / 2;
        int i3 = i - i2;
        int i4 = i / 3;
        BigInteger bigInteger2 = rsaKeyGenParameters.publicExponent;
        BigInteger bigInteger3;
        do {
            // new BigInteger(bits, 1, random) already returns a probable prime of exactly that
            // length. A candidate is redrawn if it is 1 modulo e, fails the configured certainty,
            // or if p - 1 shares a factor with e.
            bigInteger3 = new BigInteger(i2, 1, this.params.random);
        } while (bigInteger3.mod(bigInteger2).equals(ONE) || !bigInteger3.isProbablePrime(this.params.certainty) || !bigInteger2.gcd(bigInteger3.subtract(ONE)).equals(ONE));
        while (true) {
            BigInteger bigInteger4 = new BigInteger(i3, 1, this.params.random);
            if (bigInteger4.subtract(bigInteger3).abs().bitLength() >= i4 && !bigInteger4.mod(bigInteger2).equals(ONE) && bigInteger4.isProbablePrime(this.params.certainty) && bigInteger2.gcd(bigInteger4.subtract(ONE)).equals(ONE)) {
                BigInteger multiply = bigInteger3.multiply(bigInteger4);
                if (multiply.bitLength() == this.params.strength) {
                    if (bigInteger3.compareTo(bigInteger4) < 0) {
                        bigInteger = bigInteger3;
                        bigInteger3 = bigInteger4;
                    } else {
                        bigInteger = bigInteger4;
                    }
                    BigInteger subtract = bigInteger3.subtract(ONE);
                    BigInteger subtract2 = bigInteger.subtract(ONE);
                    // d inverts e modulo (p-1)(q-1); after the swap, p is the larger prime and
                    // qInv inverts the smaller prime modulo p.
                    BigInteger modInverse = bigInteger2.modInverse(subtract.multiply(subtract2));
                    BigInteger remainder = modInverse.remainder(subtract);
                    BigInteger remainder2 = modInverse.remainder(subtract2);
                    BigInteger modInverse2 = bigInteger.modInverse(bigInteger3);
                    return new ParamPair(new BigIntParams(false, multiply, bigInteger2), new RsaPrivateParams(multiply, bigInteger2, modInverse, bigInteger3, bigInteger, remainder, remainder2, modInverse2));
                }
                // A product that comes out short keeps the larger prime and redraws only the
                // other.
                bigInteger3 = bigInteger3.max(bigInteger4);
            }
        }
    }
}
