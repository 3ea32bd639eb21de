/*
 * Balance kind with no data; of() makes a new instance on each call and accept() calls
 * visitUnknownBalance.
 */
package com.albedor.tpmw.issuingaccount;

public abstract class UnknownBalance implements Balance {

	public static UnknownBalance of() {
		return new UnknownBalanceValue();
	}

	@Override
	public void accept(BalanceVisitor visitor) {
		visitor.visitUnknownBalance(this);
	}

}
