package app.auth2;

/** A key that wraps an integer value. */
public final class IntKey {
	public int value;

	public IntKey(int value) {
		this.value = value;
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof IntKey ? value == ((IntKey) other).value : false;
	}

	@Override
	public final int hashCode() {
		return value;
	}

	@Override
	public final String toString() {
		return Integer.toString(value);
	}
}
