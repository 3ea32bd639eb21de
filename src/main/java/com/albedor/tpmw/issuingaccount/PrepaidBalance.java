/*
 * Balance kind holding an available and a reserved amount; of() builds the value implementation
 * and accept() routes visitors to visitPrepaidBalance.
 */
package com.albedor.tpmw.issuingaccount;

import java.math.BigDecimal;

public abstract class PrepaidBalance implements Balance {

	public static PrepaidBalance of(BigDecimal available, BigDecimal reserved) {
		return new PrepaidBalanceValue(available, reserved);
	}

	@Override
	public void accept(BalanceVisitor visitor) {
		visitor.visitPrepaidBalance(this);
	}

	public abstract BigDecimal getAvailable();

	public abstract BigDecimal getReserved();
}
