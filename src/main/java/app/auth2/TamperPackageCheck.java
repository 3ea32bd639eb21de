/*
 * Runs a command through CommandRunner and scans its output lines for a decoded marker string,
 * reporting to the sink. At the first matching line a result is set and the scan stops, with
 * counter parity choosing 1 or 0. When no line matches, the result is 0. decryptString builds the
 * command and marker text at run time from the static key.
 */
package app.auth2;

import java.util.Iterator;

public final class TamperPackageCheck implements ResultListener {

    private static long key = 3305678007335506406L;
    // Rolling counters that pick between branches
    private static int phase = 0;
    private static int step = 1;

    @Override public final void onResult(CheckResultSink sink) {
        int next = step + 11;
        phase = next % 128;
        Iterator<String> lines = (next % 2 != 0 ?
                CommandRunner.runCommand(new String[]{decryptString("").intern()}) :
                CommandRunner.runCommand(new String[]{decryptString("").intern()})).iterator();
        // Output is read line by line, and the first line containing the marker ends the scan.
        while (lines.hasNext()) {
            if (lines.next().contains(decryptString("").intern())) {
                int match = phase + 29;
                step = match % 128;
                if (match % 2 != 0) {
                    sink.setResult(1);
                } else {
                    sink.setResult(0);
                }
                return;
            }
        }
        sink.setResult(0);
    }

    // Decodes an obfuscated string; the first four chars seed the XOR and are dropped
    private static String decryptString(String encoded) {
        step = (phase + 73) % 128;
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] decoded = CharShuffler.permute(key, chars);
        for (int index = 4; index < decoded.length; index++) {
            step = (phase + 65) % 128;
            // Each char from index 4 on is XORed with one of the four leading chars (index % 4
            // cycles 0 to 3) and with (index - 4) * key cut to a char; for example, index 6 uses
            // decoded[2] and 2 * key.
            decoded[index] = (char) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * key);
            phase = (step + 83) % 128;
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
