package com.albedor.tpmw.issuingaccount;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;

/**
 * Utility class used to create various filters for a list of entity instances of type {@link IssuingAccount}.
 */
public final class IssuingAccountFilters {

	/**
	 * Creates a filter transformation for a list of entity instances of type {@link IssuingAccount} to retrieve all entities where the state is not {@link IssuingAccount.AccountState#DELETED}.
	 *
	 * @return an entity list transformation instance
	 */
	public static IssuingAccountListFilter.FilterTransform createNonDeletedFilter() {
		// Calls equals on getState(), so a null state would throw here. Builder-made accounts
		// always have a state.
		Predicate<IssuingAccount> predicate = (issuingAccount) -> !issuingAccount.getState().equals(IssuingAccount.AccountState.DELETED);
		// Returns a new immutable list and leaves the input untouched.
		return (issuingAccounts) -> FluentIterable.from(issuingAccounts).filter(predicate).toList();
	}
}
