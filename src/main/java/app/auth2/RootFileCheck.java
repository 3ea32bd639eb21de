/*
 * Reports through the sink whether any file exists at one of 26 paths, formed by joining each of
 * two decoded suffixes to each of thirteen decoded base paths. The result is 1 at the first
 * existing path and 0 when none exist. Path text is produced at run time by decryptChars from the
 * static encodedChars table, the long key and a char given per string, with each call reading len
 * chars from its offset.
 */
package app.auth2;

import java.io.File;

public final class RootFileCheck implements ResultListener {

    private static long key = 6735867305229380815L;
    // Rolling counters that pick between branches
    private static int phase = 0;
    private static int step = 1;
    private static char[] encodedChars = new char[]{};

    /**
     * Fills a buffer of len chars, combining encodedChars[offset + idx] with idx, key and k by one
     * of two formulas chosen by the parity of the counters.
     */
    private static String decryptChars(char k, int len, int offset) {
        int next = phase + 117;
        step = next % 128;
        char[] buf = new char[len];
        int idx = (next % 2 == 0) ? 1 : 0;
        while (idx < len) {
            int round = step + 17;
            phase = round % 128;
            if (round % 2 != 0) {
                buf[idx] = (char) (encodedChars[idx + offset] - idx / key + k);
                idx += 103;
            } else {
                buf[idx] = (char) (encodedChars[idx + offset] ^ idx * key ^ k);
                idx++;
            }
        }
        return new String(buf);
    }

    @Override public final void onResult(CheckResultSink sink) {
        // 2 suffixes x 13 base paths = 26 file existence checks
        String[] suffixes = {
            decryptChars('\0',  2,   0).intern(),
            decryptChars('\0',  3,   2).intern(),
        };
        // Each offset equals the previous offset plus its length (0+2=2, 2+3=5, 5+8=13, up to
        // 164+12=176), so the strings occupy consecutive slices of encodedChars.
        String[] base = {
            decryptChars('\0',  8,   5).intern(),
            decryptChars('\0',  6,  13).intern(),
            decryptChars('\u25b9', 12, 19).intern(),
            decryptChars('\u2802', 17, 31).intern(),
            decryptChars('\uccc8', 13, 48).intern(),
            decryptChars('\0', 17,  61).intern(),
            decryptChars('\ub178', 16, 78).intern(),
            decryptChars('\u2aec', 16, 94).intern(),
            decryptChars('\0', 13, 110).intern(),
            decryptChars('\0', 12, 123).intern(),
            decryptChars('\ue29f',  8, 135).intern(),
            decryptChars('\0', 21, 143).intern(),
            decryptChars('\0', 12, 164).intern(),
        };
        step = (phase + 111) % 128;
        // The condition yields 21 while k is below 2, so the outer loop runs for k = 0 and k = 1.
        for (int k = 0; (k < 2 ? 21 : 69) == 21; k++) {
            String suf = suffixes[k];
            for (int j = 0; j < 13; j++) {
                // Base and suffix are joined with no separator, so any separator has to be part of
                // the decoded strings.
                File f = new File(base[j] + suf);
                if (f.exists()) {
                    phase = (step + 69) % 128;
                    // The first existing file ends the scan, so a call sets exactly one result.
                    sink.setResult(1); return;
                }
            }
        }
        sink.setResult(0);
    }
}
