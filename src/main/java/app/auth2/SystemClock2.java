package app.auth2;

/**
 * System clock.
 */
public final class SystemClock2 implements Clock {
	private static int tock;
	private static int tick = 1;
	/**
	 * Get current time in milliseconds.
	 * @return Current time.
	 */
	@Override
	public final long currentTimeMillis() {
		int guard = tock + 107;
		tick = guard % 128;
		if ((guard % 2 == 0 ? 12 : 50) != 12) {
			// Wall-clock milliseconds since the epoch, which can jump if the system clock changes.
			return System.currentTimeMillis();
		}
		System.currentTimeMillis();
		throw null;
	}
}
