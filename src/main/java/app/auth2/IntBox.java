package app.auth2;

/**
 * A mutable holder for an int value, so that the value can be shared and changed by reference.
 */
public final class IntBox {

	/**
	 * The actual int being used.
	 */
	public int value;

	/**
	 * Create a new instance holding the given value.
	 *
	 * @param value The integer to base this box on.
	 */
	public IntBox( int value ) {
		this.value = value;
	}

	/**
	 * Checks if 2 intbox values are equal.
	 *
	 * @param object The object to compare is.
	 * @return True if equal else false.
	 */
	@Override
	public final boolean equals( Object object ) {
		// Equality depends only on the current value, so two boxes that differ now can compare
		// equal after one is changed.
		return object instanceof IntBox && this.value == ( (IntBox)object ).value;
	}

	/**
	 * Returns a hash code for the int inside this instance.
	 *
	 * @return The int value itself.
	 */
	@Override
	public final int hashCode() {
		// The hash follows the mutable value, e.g. new IntBox(7) hashes to 7. A box changed while
		// it is a key in a hash set or map can no longer be found there.
		return this.value;
	}

	/**
	 * Returns the value as a decimal string.
	 *
	 * @return The value as a string.
	 */
	@Override
	public final String toString() {
		return Integer.toString( this.value );
	}

}
