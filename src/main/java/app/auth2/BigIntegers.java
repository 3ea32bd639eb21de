/*
 * Picks a random BigInteger from min to max inclusive. It draws candidates and discards those
 * outside the range, and shifts the range to start at zero when min is large.
 */
package app.auth2;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegers {

    private static final BigInteger ZERO = BigInteger.valueOf(0L);

    public static BigInteger randomInRange(BigInteger min, BigInteger max, SecureRandom random) {
        int cmp = min.compareTo(max);
        if (cmp >= 0) {
            if (cmp > 0) {
                throw new IllegalArgumentException("'min' may not be greater than 'max'");
            }
            return min;
        }
        // When min uses more than half of max's bits, the code samples 0 to max-min and adds min.
        // For example, min=200 and max=255 become 0..55 plus 200.
        if (min.bitLength() > max.bitLength() / 2) {
            return randomInRange(ZERO, max.subtract(min), random).add(min);
        }
        for (int i = 0; i < 1000; i++) {
            BigInteger x = new BigInteger(max.bitLength(), random);
            if (x.compareTo(min) >= 0 && x.compareTo(max) <= 0) {
                return x;
            }
        }
        // fall back to a faster (restricted) method
        return new BigInteger(max.subtract(min).bitLength() - 1, random).add(min);
    }
}
