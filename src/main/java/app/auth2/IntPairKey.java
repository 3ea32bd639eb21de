/*
 * Holds two ints, high and low, as a Keyed value with no methods of its own.
 */
package app.auth2;

import app.auth.Keyed;

final class IntPairKey implements Keyed {
    private final int high;
    private final int low;

    IntPairKey(int high, int low) {
        this.high = high;
        this.low = low;
    }
}
