package app.auth2;

/**
 * Works on 128-bit values stored as four ints, changed in place.
 */
abstract class GaloisShift {

    /**
     * Multiplies the field element by x in GF(2^128), with the bits in GCM's reflected order,
     * which turns the multiplication into a right shift across the four words.
     */
    static void shiftRight(int[] x) {
        boolean lsb = ((x[3] & 1) != 0); // Right-shifted out bit needs extra processing
        int carry = 0;
        for (int i = 0; i < 4; i++) {
            int newCarry = x[i];
            x[i] = carry | (newCarry >>> 1);
            // The bit shifted out of one word becomes the top bit of the next word.
            carry = newCarry << 31;
        }
        if (lsb) {
            x[0] ^= 0xe1000000; // Lowest order bits (highest order of first int), XOR with "R"
        }
    }

}
