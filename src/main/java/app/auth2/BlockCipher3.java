/*
 * Multiplies a 16-byte block by a fixed 16-byte value using lookup tables. onData derives 32 rows
 * of 16 four-int entries from the value, and onComplete XORs one entry per nibble of the block and
 * writes the sum back over the block. onData must run first, because the table entries stay null
 * until it fills them.
 */
package app.auth2;

import java.lang.reflect.Array;

public final class BlockCipher3 implements ByteCallback {
    /**
     * Row 2k serves the low nibble and row 2k+1 the high nibble of byte k; the inner arrays start
     * null.
     */
    private final int[][][] table = (int[][][]) Array.newInstance(int[].class, 32, 16);

    @Override // app.auth2.ByteCallback
    public final void onData(byte[] data) {
        this.table[0][0] = new int[4];
        this.table[1][0] = new int[4];
        // Data needs at least 16 bytes. Entries 4, 2 and 1 of row 1 follow from this one by
        // repeated GaloisShift.shiftRight, and row 0 continues the same chain from row 1 entry 1.
        this.table[1][8] = new int[]{ByteOps.readInt(data, 0), ByteOps.readInt(data, 4), ByteOps.readInt(data, 8), ByteOps.readInt(data, 12)};
        for (int i = 4; i > 0; i >>= 1) {
            int[] iArr = new int[4];
            System.arraycopy(this.table[1][i + i], 0, iArr, 0, 4);
            GaloisShift.shiftRight(iArr);
            this.table[1][i] = iArr;
        }
        int[] iArr2 = new int[4];
        System.arraycopy(this.table[1][1], 0, iArr2, 0, 4);
        GaloisShift.shiftRight(iArr2);
        this.table[0][8] = iArr2;
        for (int i2 = 4; i2 > 0; i2 >>= 1) {
            int[] iArr3 = new int[4];
            System.arraycopy(this.table[0][i2 + i2], 0, iArr3, 0, 4);
            GaloisShift.shiftRight(iArr3);
            this.table[0][i2] = iArr3;
        }
        for (int i3 = 0; i3 < 32; i3++) {
            // Each entry ends up as the XOR of the entries for its set bits; for example, entry 13
            // is entry 8 XOR entry 5, and entry 5 was built earlier as entry 4 XOR entry 1.
            for (int i4 = 2; i4 < 16; i4 += i4) {
                for (int i5 = 1; i5 < i4; i5++) {
                    int[] iArr4 = new int[4];
                    System.arraycopy(this.table[i3][i4], 0, iArr4, 0, 4);
                    int[] iArr5 = this.table[i3][i5];
                    for (int i6 = 3; i6 >= 0; i6--) {
                        iArr4[i6] = iArr4[i6] ^ iArr5[i6];
                    }
                    this.table[i3][i4 + i5] = iArr4;
                }
            }
            // rows 0 and 1 are seeded above; each later row is the row two back shifted by one byte
            if (i3 > 0 && i3 + 1 < 32) {
                // Row i3+1 gets its power-of-two entries here so the next outer pass can fill in
                // the rest of that row; i3 starts at 1 because row 1 is already seeded.
                this.table[i3 + 1][0] = new int[4];
                int i7 = 8;
                while (i7 > 0) {
                    int[] iArr6 = new int[4];
                    System.arraycopy(this.table[i3 - 1][i7], 0, iArr6, 0, 4);
                    // The low eight bits of the last word are shifted out below and folded back
                    // into word 0: each set bit i12 XORs in the constant shifted right by 7 - i12.
                    int i8 = iArr6[3];
                    int i9 = 0;
                    int i10 = 0;
                    while (true) {
                        int i11 = iArr6[i9];
                        iArr6[i9] = (i11 >>> 8) | i10;
                        i9++;
                        if (i9 == 4) {
                            break;
                        }
                        i10 = i11 << 24;
                    }
                    for (int i12 = 7; i12 >= 0; i12--) {
                        if (((1 << i12) & i8) != 0) {
                            iArr6[0] = iArr6[0] ^ (-520093696 >>> (7 - i12));
                        }
                    }
                    this.table[i3 + 1][i7] = iArr6;
                    i7 >>= 1;
                }
            }
        }
    }

    @Override // app.auth2.ByteCallback
    public final void onComplete(byte[] output) {
        int[] iArr = new int[4];
        for (int i = 15; i >= 0; i--) {
            int[] iArr2 = this.table[i + i][output[i] & 15];
            iArr[0] = iArr[0] ^ iArr2[0];
            iArr[1] = iArr[1] ^ iArr2[1];
            iArr[2] = iArr[2] ^ iArr2[2];
            iArr[3] = iArr[3] ^ iArr2[3];
            int[] iArr3 = this.table[i + i + 1][(output[i] & 240) >>> 4];
            iArr[0] = iArr[0] ^ iArr3[0];
            iArr[1] = iArr[1] ^ iArr3[1];
            iArr[2] = iArr[2] ^ iArr3[2];
            iArr[3] = iArr[3] ^ iArr3[3];
        }
        int i2 = 0;
        for (int i3 = 0; i3 < 4; i3++) {
            ByteOps.writeInt(iArr[i3], output, i2);
            i2 += 4;
        }
    }
}
