/*
 * Runs a command and scans its output for a line that contains one of two marker strings together
 * with a third required string. The sink gets 1 on the first such line and 0 otherwise. All of
 * these strings and the command are produced at run time by buildString from the static char
 * table.
 */
package app.auth2;

import java.util.Iterator;

public final class ProxyChecker implements ResultListener {
	private static int position;
	private static int sequence = 1;
	private static char[] table = new char[]{};

	/**
	 * Copies length chars from table starting at params[0], then applies up to four steps in this
	 * order: a running-difference decode driven by the bytes of str, a rotation by params[3], a
	 * reversal when reversed is true, and subtraction of params[2] from every char. params must
	 * hold at least four ints.
	 */
	private static String buildString(boolean reversed, int[] params, String str) {
		try {
			Object source = str;
			int i = sequence + 75;
			int i1 = position = i % 128;
			if (str != null) {
				int i2 = i1 + 7;
				sequence = i2 % 128;
				if (i2 % 2 == 0) {
					source = str.getBytes("");
					int i3 = 10 / 0;
				} else {
					source = str.getBytes("");
				}
			}
			byte[] bytes = (byte[]) source;
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] chars = new char[length];
			System.arraycopy(table, offset, chars, 0, length);
			if (bytes != null) {
				char[] decoded = new char[length];
				char previous = '\0';
				// Each output char is the input char doubled, plus one where the matching byte is
				// 1, minus the previous output char; input 65 with byte 1 and previous 0 gives
				// 131.
				for (int j = 0; j < length; j++) {
					if (bytes[j] == 1) {
						decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
					} else {
						decoded[j] = (char) ((chars[j] << 1) - previous);
						sequence = (position + 37) % 128;
					}
					previous = decoded[j];
					position = (sequence + 75) % 128;
				}
				chars = decoded;
			}
			if (rotation > 0) {
				int i4 = position + 31;
				sequence = i4 % 128;
				if (i4 % 2 == 0) {
					char[] rotated = new char[length];
					System.arraycopy(chars, 1, rotated, 1, length);
					int split = length >> rotation;
					System.arraycopy(rotated, 1, chars, split, rotation);
					System.arraycopy(rotated, rotation, chars, 0, split);
				} else {
					// This is a left rotation: with length 5 and rotation 2, split is 3, so
					// "abcde" becomes "cdeab".
					char[] rotated = new char[length];
					System.arraycopy(chars, 0, rotated, 0, length);
					int split = length - rotation;
					System.arraycopy(rotated, 0, chars, split, rotation);
					System.arraycopy(rotated, rotation, chars, 0, split);
				}
			}
			if (reversed) {
				char[] reversedChars = new char[length];
				for (int j = 0; j < length; j++) {
					reversedChars[j] = chars[length - j - 1];
				}
				chars = reversedChars;
			}
			// Subtraction wraps within 16 bits because chars are unsigned.
			if (shift > 0) {
				sequence = (position + 97) % 128;
				for (int j = 0; j < length; j++) {
					chars[j] -= params[2];
				}
			}
			return new String(chars);
		} catch (Throwable error) {
			throw rethrow(error);
		}
	}

	@Override
	public final void onResult(CheckResultSink resultSink) {
		sequence = (position + 55) % 128;
		String[] strArr = new String[]{buildString(true, new int[0], "").intern(), buildString(false, new int[0], "").intern()};
		Iterator<String> it = CommandRunner.runCommand(new String[]{buildString(false, new int[0], "").intern()}).iterator();
		sequence = (position + 79) % 128;
		while ((it.hasNext() ? '=' : '.') == '=') {
			String str = it.next();
			int i3 = 0;
			// Each line is tested against both markers in strArr, and the third string is required
			// in either case.
			while ((i3 < 2 ? '_' : '`') == '_') {
				if (str.contains(strArr[i3]) && str.contains(buildString(true, new int[0], "").intern())) {
					int i4 = position + 27;
					sequence = i4 % 128;
					if (i4 % 2 == 0) {
						resultSink.setResult(1);
						return;
					}
					resultSink.setResult(1);
					return;
				}
				i3++;
			}
		}
		// Reached when the command printed nothing or no line matched.
		resultSink.setResult(0);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
