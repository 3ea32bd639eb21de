/*
 * Encrypts or decrypts one 64-bit block held as four 16-bit chars, using 18 subkeys and the four
 * S-box tables of RoundTables.instance.
 */
package app.auth2;

public final class BlockCipher2 {
    /**
     * Splits the 32-bit input into four bytes, high byte first, looks each up in its own table,
     * and combines them as ((S0 + S1) XOR S2) + S3 with int wraparound.
     */
    public static int roundFunction(int i) {
        int[][] sBoxes = RoundTables.instance.sBoxes;
        return (((sBoxes[0][i >>> 24] + sBoxes[1][(i >>> 16) & 255]) ^ sBoxes[2][(i >>> 8) & 255]) + sBoxes[3][i & 255]);
    }

    public static void reverseArray(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int i2 = values[i];
            values[i] = values[(values.length - i) - 1];
            values[(values.length - i) - 1] = i2;
        }
    }

    // 16-round Feistel network over two 32-bit halves; decryption runs the subkeys in reverse order.
    public static int[] cryptBlock(char[] block, int[] subkeys, boolean encrypt) {
        // Packs chars 0 and 1 into the left 32-bit half and chars 2 and 3 into the right half.
        int i = (block[0] << 16) + block[1];
        int i2 = (block[2] << 16) + block[3];
        if (!encrypt) {
            // The caller's subkey array is reversed in place and restored at the end; the order
            // matches only when the array holds exactly 18 subkeys.
            reverseArray(subkeys);
        }
        for (int i3 = 0; i3 < 16; i3++) {
            int i4 = i ^ subkeys[i3];
            i = i2 ^ roundFunction(i4);
            i2 = i4;
        }
        int i5 = i ^ subkeys[16];
        int i6 = i2 ^ subkeys[17];
        // The two halves are written back swapped, into the same block that was passed in.
        block[0] = (char) (i6 >>> 16);
        block[1] = (char) i6;
        block[2] = (char) (i5 >>> 16);
        block[3] = (char) i5;
        if (!encrypt) {
            reverseArray(subkeys);
        }
        return new int[]{i6, i5};
    }
}
