/*
 * Splits a two-element Vector into a SequencePair header built from the first element and a raw
 * byte payload taken from the second.
 */
package app.auth2;

import java.util.Vector;

public final class SequencePair2 {
	public final SequencePair header;

	public final byte[] payload;

	/**
	 * Any other size throws IllegalArgumentException; elements of the wrong type fail with
	 * ClassCastException.
	 */
	public SequencePair2(Vector vector) {
		if (vector.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + vector.size());
		}
		this.header = new SequencePair((Vector) vector.elementAt(0));
		this.payload = (byte[]) vector.elementAt(1);
	}
}
