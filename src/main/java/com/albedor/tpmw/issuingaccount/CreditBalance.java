/*
 * Balance kind for credit accounts carrying current, available and reserved amounts plus an
 * over-limit flag. Instances are made through builder(), whose value-backed builder checks that
 * every property was set, and accept() routes visitors to visitCreditBalance.
 */
package com.albedor.tpmw.issuingaccount;

import java.math.BigDecimal;

public abstract class CreditBalance implements Balance {

	/**
	 * Each call returns a fresh builder with nothing set.
	 */
	public static CreditBalanceBuilder builder() {
		return new CreditBalanceValue.CreditBalanceValueBuilder();
	}

	public static abstract class CreditBalanceBuilder {
		public abstract CreditBalanceBuilder setAvailable(BigDecimal available);

		public abstract CreditBalance build();

		public abstract CreditBalanceBuilder setCurrent(BigDecimal current);

		public abstract CreditBalanceBuilder setCurrentOverLimit(boolean currentOverLimit);

		public abstract CreditBalanceBuilder setReserved(BigDecimal reserved);
	}

	@Override
	public void accept(BalanceVisitor visitor) {
		visitor.visitCreditBalance(this);
	}

	public abstract BigDecimal getAvailable();

	public abstract BigDecimal getCurrent();

	public abstract boolean isCurrentOverLimit();

	public abstract BigDecimal getReserved();

}
