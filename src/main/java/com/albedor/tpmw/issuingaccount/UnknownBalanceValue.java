package com.albedor.tpmw.issuingaccount;

/**
 * Immutable value for UnknownBalance. It carries no amounts, so every unknown balance equals every
 * other.
 */
final class UnknownBalanceValue extends UnknownBalance {

	UnknownBalanceValue() {
	}

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof UnknownBalance;
	}

	@Override
	public int hashCode() {
		return 1;
	}

	@Override
	public String toString() {
		return "TpmwUnknownBalance{}";
	}

}
