/*
 * Holds a cached payload with its hash, checksum, neighbouring signatures, creation time and a
 * time offset, all as public mutable fields. Equality and hashing cover all seven fields, while
 * toString shows only the payload in hex, the record's current age and the offset.
 */
package app.auth2;

public final class CacheRecord {
	public ByteBlob prevSignature;
	/**
	 * Creation time in milliseconds, taken when the record is constructed; toString subtracts it
	 * from the current time to report the age.
	 */
	public long timestamp = System.currentTimeMillis();
	public byte[] payload = new byte[0];
	public ByteBlob nextSignature;
	public byte[] hash = null;
	public byte[] checksum = null;
	public long timeOffset = 0;
	
	public final byte[] getPayload() {
		return this.payload;
	}
	
	public final byte[] getChecksum() {
		return this.checksum;
	}
	
	public final byte[] getHash() {
		return this.hash;
	}
	
	/**
	 * Compares the fields one by one and requires exactly the CacheRecord class, so null, a
	 * subclass or any other type gives false.
	 */
	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (CacheRecord.class != o.getClass()) {
			return false;
		}
		CacheRecord other = (CacheRecord) o;
		if (this.timestamp != other.timestamp) {
			return false;
		}
		if (!ByteArrays.arrayEquals(this.payload, other.payload)) {
			return false;
		}
		ByteBlob prev = this.prevSignature;
		ByteBlob otherPrev = other.prevSignature;
		// Passes when both refer to the same object, including both being null; otherwise prev
		// must be non-null and equal to the other value.
		if (prev != otherPrev && (prev == null || !prev.equals(otherPrev))) {
			return false;
		}
		if (!ByteArrays.arrayEquals(this.hash, other.hash)) {
			return false;
		}
		ByteBlob next = this.nextSignature;
		ByteBlob otherNext = other.nextSignature;
		if (next != otherNext && (next == null || !next.equals(otherNext))) {
			return false;
		}
		if (!ByteArrays.arrayEquals(this.checksum, other.checksum)) {
			return false;
		}
		if (this.timeOffset != other.timeOffset) {
			return false;
		}
		return true;
	}
	
	/**
	 * Adds 415 to the timestamp hash, then multiplies by 83 before each further field, in the same
	 * order as equals. A long folds as high xor low, so a timestamp of 0x100000002 contributes 1 ^
	 * 2 = 3.
	 */
	@Override
	public final int hashCode() {
		long ts = this.timestamp;
		int checksum = ((((((((int) (ts ^ (ts >>> 32))) + 415) * 83) + ByteArrays.checksum(this.payload)) * 83) + ((this.prevSignature != null ? this.prevSignature.hashCode() : 0))) * 83) + ByteArrays.checksum(this.hash);
		ByteBlob next = this.nextSignature;
		int checksum2 = ((((checksum * 83) + ((next != null ? next.hashCode() : 0))) * 83) + ByteArrays.checksum(this.checksum)) * 83;
	    long addendum = this.timeOffset;
	    return checksum2 + ((int) (addendum ^ (addendum >>> 32)));
	}
	
	/**
	 * The age is recomputed on every call, so two calls on the same record can give different
	 * text.
	 */
	@Override
	public final String toString() {
		return new StringBuffer().append(HexUtils.toHex(this.payload)).append(" Age (ms): ").append(System.currentTimeMillis() - this.timestamp).append(" CurrentTimeMillisOffset: ").append(this.timeOffset).toString();
	}
}
