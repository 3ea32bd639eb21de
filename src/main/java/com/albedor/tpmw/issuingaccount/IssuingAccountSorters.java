package com.albedor.tpmw.issuingaccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class used to create sorters for a list of entity instances of type {@link IssuingAccount}.
 */
public final class IssuingAccountSorters {
	/**
	 * Creates a sorter for a list of entity instances of type {@link IssuingAccount}, using the contained order key
	 * {@link IssuingAccount#getOrderKey()}.
	 *
	 * @return an entity list transformation instance
	 */
	public static IssuingAccountListFilter.SortTransform createSorter() {
		return new OrderKeySorter();
	}

	static class OrderKeySorter implements IssuingAccountListFilter.SortTransform {

		@Override
		public List<IssuingAccount> map(List<IssuingAccount> issuingAccountList) {
			// Sorts a copy, so the caller's list stays unchanged even if it is unmodifiable.
			List<IssuingAccount> copy = new ArrayList<>(issuingAccountList);

			// Integer.compare cannot overflow the way subtraction can. The sort is stable, so
			// accounts with equal order keys keep their input order.
			Collections.sort(copy, ((account1, account2) -> Integer.compare(account1.getOrderKey(), account2.getOrderKey())));

			return copy;
		}
	}

}
