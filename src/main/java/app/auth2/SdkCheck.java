/*
 * Sets a 0 or 1 result on a CheckResultSink from the output of a shell command. Below SDK 21 it
 * reports 0 without running anything. Otherwise it runs one command whose text comes from
 * decodeString, takes the first output entry, and reports 1 when it equals one of two other
 * decoded constants, else 0. decodeString rebuilds each constant by shifting every char, then
 * optionally rotating and reversing the array.
 */
package app.auth2;

import android.os.Build;

import java.util.ArrayList;

public final class SdkCheck implements ResultListener {
    private static int decodeCounter;
    private static int decodeSequence = 1;
    /**
     * Subtracted from every char in decodeString after the offset is added, so each char moves by
     * offset minus this value.
     */
    private static int sdkFlag = 133;

    private static String decodeString(String encoded, int rotation, int length, boolean reverse, int offset) {
        Object source = encoded;
        int i3 = 0;
        if ((encoded != null ? 0 : 1) != 1) {
            int i4 = decodeCounter + 107;
            decodeSequence = i4 % 128;
            int i5 = i4 % 2;
            source = encoded.toCharArray();
        }
        // Holds encoded's chars; decoding reads the first length of them.
        char[] chars = (char[]) source;
        char[] decoded = new char[length];
        int i4 = 0;
        while (i4 < length) {
            int counter = decodeCounter;
            int i5 = counter + 31;
            decodeSequence = i5 % 128;
            int i6 = i5 % 2;
            // Each output char is the source char plus offset minus sdkFlag, with char wraparound.
            decoded[i4] = (char) (chars[i4] + offset);
            decoded[i4] -= sdkFlag;
            i4++;
            int i7 = counter + 23;
            decodeSequence = i7 % 128;
            int i8 = i7 % 2;
        }
        if (rotation > 0) {
            int i5 = decodeSequence + 97;
            decodeCounter = i5 % 128;
            int i6 = i5 % 2;
            char[] temp = new char[length];
            System.arraycopy(decoded, 0, temp, 0, length);
            // Rotates left by rotation: for length 5 and rotation 2, chars at 0 and 1 move to the
            // end, so "abcde" becomes "cdeab".
            int i7 = length - rotation;
            System.arraycopy(temp, 0, decoded, i7, rotation);
            System.arraycopy(temp, rotation, decoded, 0, i7);
        }
        if ((reverse ? 66 : 45) != 45) {
            int i5 = decodeSequence + 43;
            decodeCounter = i5 % 128;
            int i6 = i5 % 2;
            char[] temp2 = new char[length];
            while (i3 < length) {
                int i7 = decodeSequence + 107;
                decodeCounter = i7 % 128;
                if (i7 % 2 != 0) {
                    temp2[i3] = decoded[length >> i3 >>> 1];
                    i3 += 124;
                    continue;
                }
                // Fills the new array back to front, reversing the decoded chars.
                temp2[i3] = decoded[length - i3 - 1];
                i3++;
            }
            decoded = temp2;
        }
        return new String(decoded);
    }

    @Override
    public final void onResult(CheckResultSink sink) {
        // On SDK versions below 21 the check reports 0 and no command is run.
        if (Build.VERSION.SDK_INT < 21) {
            int i = decodeSequence + 83;
            decodeCounter = i % 128;
            int i1 = i % 2;
            sink.setResult(0);
            return;
        }
        // The decoded command is interned and passed as a one-element argument array.
        ArrayList<String> results = CommandRunner.runCommand(new String[]{decodeString("",
                8, 22, false, 232).intern()});
        String value;
        if ((results.isEmpty() ? 0 : 1) != 1) {
            int i = decodeSequence + 39;
            decodeCounter = i % 128;
            if (i % 2 != 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // With no output, an empty value is compared, so neither constant can match.
            value = "";
        } else {
            value = results.get(0);
        }
        int i = -1;
        // The hash comparison picks a candidate and equals confirms it, so a hash collision alone
        // cannot set a match.
        int hashCode = value.hashCode();
        if (hashCode != 335584924) {
            if (hashCode == 1475846847 && (value.equals(decodeString("", 5, 10, true, 239)
                    .intern()) ? 64 : 28) == 64) {
                int i1 = decodeCounter + 27;
                decodeSequence = i1 % 128;
                int i2 = i1 % 2;
                i = 0;
            }
        } else if (value.equals(decodeString("", 2, 8, false, 232).intern())) {
            int i1 = decodeCounter + 73;
            decodeSequence = i1 % 128;
            int i2 = i1 % 2;
            i = 1;
        }
        // Either match gives result 1; anything else gives 0.
        if (i != 0 && i != 1) {
            sink.setResult(0);
            return;
        }
        sink.setResult(1);
        int i1 = decodeSequence + 107;
        decodeCounter = i1 % 128;
        int i2 = i1 % 2;
    }
}
