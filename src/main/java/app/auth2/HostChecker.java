/*
 * Runs a command once for each of five keys and compares the first line of its output with the
 * value expected for that key. The sink gets 1 on the first mismatch and 0 when every key matches.
 * The keys, the expected values and the command name are all rebuilt at run time by buildString
 * from the static table.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class HostChecker implements ResultListener {
	private static long key = -8893220671558356063L;
	private static int position;
	private static int sequence = 1;
	private static char[] table = new char[]{};

	/**
	 * Each character is table[offset + i] XORed with i times the static key and with the char
	 * argument, then cut to 16 bits by the cast.
	 */
	private static String buildString(int length, char key, int offset) {
		int i2 = position + 113;
		int i3 = sequence = i2 % 128;
		char[] cArr = new char[length];
		int i4 = 0;
		position = (i3 + 123) % 128;
		while ((i4 < length ? 22 : 5) == 22) {
			sequence = (position + 45) % 128;
			cArr[i4] = (char) (table[offset + i4] ^ i4 * HostChecker.key ^ key);
			i4++;
		}
		return new String(cArr);
	}

	@Override
	public final void onResult(CheckResultSink resultSink) {
		// HashMap iteration follows hash order rather than insertion order, so the order in which
		// keys are checked, and which mismatch is found first, is not the order of these puts.
		HashMap hashMap = new HashMap(5);
		hashMap.put(buildString(9, '\0', 0).intern(), buildString(1, '\0', 9).intern());
		hashMap.put(buildString(13, '\u0c4b', 10).intern(), buildString(1, '\u27a3', 23).intern());
		hashMap.put(buildString(13, '\u1169', 24).intern(), buildString(4, '\u833e', 37).intern());
		hashMap.put(buildString(13, '\0', 41).intern(), buildString(1, '\0', 9).intern());
		hashMap.put(buildString(16, '\0', 54).intern(), buildString(1, '\u27a3', 23).intern());
		Iterator it = hashMap.keySet().iterator();
		position = (sequence + 45) % 128;
		String str;
		String str2;
		do {
			if ((it.hasNext() ? 71 : 97) != 71) {
				resultSink.setResult(0);
				return;
			}
			position = (sequence + 57) % 128;
			str = (String) it.next();
			str2 = (String) hashMap.get(str);
			ArrayList<String> output = CommandRunner
					.runCommand(new String[]{buildString(19, '\udfff', 70).intern(), str});
			String str3;
			// Empty output becomes an empty string. An empty first line leaves str2 at the
			// expected value, so a key whose command prints nothing counts as matching.
			if (output.isEmpty()) {
				int i4 = sequence + 57;
				position = i4 % 128;
				if (i4 % 2 != 0) {
					throw null;
				}
				str3 = "";
			} else {
				str3 = output.get(0);
			}
			if (str3.isEmpty()) {
				position = (sequence + 51) % 128;
			} else {
				str2 = str3;
			}
		} while (((String) hashMap.get(str)).equals(str2));
		sequence = (position + 121) % 128;
		resultSink.setResult(1);
		int i5 = position + 31;
		sequence = i5 % 128;
		if (i5 % 2 == 0) {
			throw null;
		}
	}
}
