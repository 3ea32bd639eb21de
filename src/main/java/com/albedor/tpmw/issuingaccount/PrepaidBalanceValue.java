/*
 * Immutable value behind PrepaidBalance.of, requiring both amounts non-null and deriving equality,
 * hashing and text from them.
 */
package com.albedor.tpmw.issuingaccount;

import java.math.BigDecimal;
import java.util.Objects;

final class PrepaidBalanceValue extends PrepaidBalance {

	private final BigDecimal available;
	private final BigDecimal reserved;

	/**
	 * A null amount throws NullPointerException naming the field; available is checked first, so
	 * with both null the message names available.
	 */
	PrepaidBalanceValue(BigDecimal available, BigDecimal reserved) {
		Objects.requireNonNull(available, "Null available");
		this.available = available;
		Objects.requireNonNull(reserved, "Null reserved");
		this.reserved = reserved;
	}

	@Override
	public BigDecimal getAvailable() {
		return available;
	}

	@Override
	public BigDecimal getReserved() {
		return reserved;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Matches any PrepaidBalance by its getters; BigDecimal equality depends on scale, so 5
		// and 5.00 differ.
		if (o instanceof PrepaidBalance) {
			PrepaidBalance that = (PrepaidBalance) o;
			return available.equals(that.getAvailable()) && reserved.equals(that.getReserved());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (available.hashCode() ^ 1000003) * 1000003 ^ reserved.hashCode();
	}

	@Override
	public String toString() {
		return "TpmwPrepaidBalance{available=" + available + ", reserved=" + reserved + "}";
	}

}
