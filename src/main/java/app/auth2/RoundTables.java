package app.auth2;

import java.security.SecureRandom;

/**
 * The four substitution tables of BlockCipher2's round function, 256 words each. They are made
 * once per process from a secure random source, so blocks enciphered in one run decipher in the
 * same run only.
 */
final class RoundTables {
    static final RoundTables instance = new RoundTables();

    final int[][] sBoxes = new int[4][256];

    private RoundTables() {
        SecureRandom random = new SecureRandom();
        for (int[] table : sBoxes) {
            for (int i = 0; i < table.length; i++) {
                table[i] = random.nextInt();
            }
        }
    }
}
