package app.auth2;

import java.io.IOException;
import java.util.Enumeration;

public final class CountedList extends Asn1Vector {
	private int cachedSize = -1; // Size of encoded bytes

	/**
	 * The sum of member encodings is computed once and reused on every later call.
	 */
	private int computeSize() throws IOException {
		if (cachedSize >= 0) {
			return cachedSize;
		}
		int size = 0;
		Enumeration en = entries.elements();
		while (en.hasMoreElements()) {
			size += ((Asn1Source2) en.nextElement()).toAsn1Object().self2().encodedLength(); // Ask each one how many bytes they encode to
		}
		// cache calculated value for reuse
		cachedSize = size;
		return size;
	}

	@Override
	final void encode(Asn1OutputStream stream) throws IOException {
		// The header goes to the outer stream, while members are written through the DER
		// sub-stream.
		Asn1OutputStream innerStream = stream.nestedStream();
		int size = computeSize();
		stream.write(49); // SET & constructed bits
		stream.writeLength(size); // Add list total encoded bytes
		Enumeration en = entries.elements();
		while (en.hasMoreElements()) {
			innerStream.writeObject((Asn1Source2) en.nextElement());
		}
	}

	public CountedList() {
	}

	public CountedList(Asn1Encodables vector) {
		super(vector);
	}

	@Override
	final int encodedLength() throws IOException {
		int size = computeSize();
		// This must match the bytes writeTo emits: one tag byte, the length bytes, then the
		// contents.
		return 1 + StreamSizes.byteLength(size) + size; // Tag, length bytes + contents
	}
}
