/*
 * Balance kind holding a current and a reserved amount; of() builds the value implementation and
 * accept() routes visitors to visitChargeBalance.
 */
package com.albedor.tpmw.issuingaccount;

import java.math.BigDecimal;

public abstract class ChargeBalance implements Balance {

	public static ChargeBalance of(BigDecimal current, BigDecimal reserved) {
		return new ChargeBalanceValue(current, reserved);
	}

	@Override
	public void accept(BalanceVisitor visitor) {
		visitor.visitChargeBalance(this);		
	}
	
	public abstract BigDecimal getCurrent();

	public abstract BigDecimal getReserved();

}
