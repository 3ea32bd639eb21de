package com.albedor.tpmw.issuingaccount;

/**
 * Balance of an issuing account; dispatches to a {@link BalanceVisitor} according to its concrete kind.
 */
public interface Balance {

	/**
	 * Visitor interface of the {@link Balance} class, containing visit methods for all the entity's different versions.
	 */
	interface BalanceVisitor {

		void visitChargeBalance(ChargeBalance chargeBalance);

		void visitCreditBalance(CreditBalance creditBalance);

		void visitPrepaidBalance(PrepaidBalance prepaidBalance);

		void visitUnknownBalance(UnknownBalance unknownBalance);

	}

	/**
	 * Each kind calls the visit method for itself, for example ChargeBalance calls
	 * visitChargeBalance. A new kind needs a new method in BalanceVisitor.
	 */
	void accept(BalanceVisitor visitor);

}
