/*
 * Immutable value behind ChargeBalance.of, with both amounts required non-null at construction and
 * equality, hashing and text derived from them.
 */
package com.albedor.tpmw.issuingaccount;

import java.math.BigDecimal;
import java.util.Objects;

final class ChargeBalanceValue extends ChargeBalance {

	private final BigDecimal current;
	private final BigDecimal reserved;

	/**
	 * Package-private, so callers go through ChargeBalance.of; a null amount throws
	 * NullPointerException with the field name in the message.
	 */
	ChargeBalanceValue(BigDecimal current, BigDecimal reserved) {
		Objects.requireNonNull(current, "Null current");
		this.current = current;
		Objects.requireNonNull(reserved, "Null reserved");
		this.reserved = reserved;
	}

	@Override
	public BigDecimal getCurrent() {
		return current;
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
		// Accepts any ChargeBalance, not only this class, and BigDecimal.equals is
		// scale-sensitive, so 1.0 and 1.00 count as unequal.
		if (o instanceof ChargeBalance) {
			ChargeBalance that = (ChargeBalance) o;
			return current.equals(that.getCurrent()) && reserved.equals(that.getReserved());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (current.hashCode() ^ 1000003) * 1000003 ^ reserved.hashCode();
	}

	@Override
	public String toString() {
		return "TpmwChargeBalance{current=" + current + ", reserved=" + reserved + "}";
	}
			
}
