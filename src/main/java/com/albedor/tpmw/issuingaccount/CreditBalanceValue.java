/*
 * Immutable CreditBalance made by its nested builder: setters collect the four properties, build()
 * checks that all were set and calls the private constructor, and equals, hashCode and toString
 * then use every field.
 */
package com.albedor.tpmw.issuingaccount;

import java.math.BigDecimal;
import java.util.Objects;

final class CreditBalanceValue extends CreditBalance {

	private final BigDecimal current;
	private final boolean currentOverLimit;
	private final BigDecimal available;
	private final BigDecimal reserved;

	/**
	 * Private and unchecked, so the builder's null checks are what keep every field non-null.
	 */
	private CreditBalanceValue(BigDecimal current, boolean currentOverLimit, BigDecimal available, BigDecimal reserved) {
		this.current = current;
		this.currentOverLimit = currentOverLimit;
		this.available = available;
		this.reserved = reserved;
	}

	static final class CreditBalanceValueBuilder extends CreditBalanceBuilder {

		private BigDecimal current;
		/**
		 * Boxed so that null means never set; a primitive would default to false and let build()
		 * pass without it.
		 */
		private Boolean currentOverLimit;
		private BigDecimal available;
		private BigDecimal reserved;

		@Override
		public CreditBalanceBuilder setAvailable(BigDecimal available) {
			Objects.requireNonNull(available, "Null available");
			this.available = available;
			return this;
		}

		@Override
		public CreditBalance build() {
			// Collects every absent property before failing, so one exception names them all; for
			// example, with only current set the message reads "Missing required properties:
			// currentOverLimit available reserved".
			String missing = "";
			if (current == null) {
				missing += " current";
			}
			if (currentOverLimit == null) {
				missing += " currentOverLimit";
			}
			if (available == null) {
				missing += " available";
			}
			if (reserved == null) {
				missing += " reserved";
			}
			if (!missing.isEmpty()) {
				throw new IllegalStateException("Missing required properties:" + missing);
			}
			// The builder is not reset, so calling build() again yields another, equal instance.
			return new CreditBalanceValue(current, currentOverLimit, available, reserved);
		}

		@Override
		public CreditBalanceBuilder setCurrent(BigDecimal current) {
			Objects.requireNonNull(current, "Null current");
			this.current = current;
			return this;
		}

		@Override
		public CreditBalanceBuilder setCurrentOverLimit(boolean currentOverLimit) {
			this.currentOverLimit = currentOverLimit;
			return this;
		}

		@Override
		public CreditBalanceBuilder setReserved(BigDecimal reserved) {
			Objects.requireNonNull(reserved, "Null reserved");
			this.reserved = reserved;
			return this;
		}

	}

	@Override
	public BigDecimal getCurrent() {
		return current;
	}
	
	@Override
	public boolean isCurrentOverLimit() {
		return currentOverLimit;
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
		// Compares with any CreditBalance through its getters; the amounts use scale-sensitive
		// BigDecimal.equals.
		if (o instanceof CreditBalance) {
			CreditBalance that = (CreditBalance) o;
			return current.equals(that.getCurrent()) && currentOverLimit == that.isCurrentOverLimit()
					&& available.equals(that.getAvailable()) && reserved.equals(that.getReserved());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds each field in by multiplying the running value by 1000003 and xoring the next
		// hash, using 1231 or 1237 for the flag as Boolean.hashCode does.
		return (((current.hashCode() ^ 1000003) * 1000003 ^ (currentOverLimit ? 1231 : 1237)) * 1000003
				^ available.hashCode()) * 1000003 ^ reserved.hashCode();
	}

	@Override
	public String toString() {
		return "TpmwCreditBalance{current=" + current + ", currentOverLimit=" + currentOverLimit + ", available="
				+ available + ", reserved=" + reserved + "}";
	}

}
