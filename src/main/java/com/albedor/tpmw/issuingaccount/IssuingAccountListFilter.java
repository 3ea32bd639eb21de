package com.albedor.tpmw.issuingaccount;

import com.albedor.tpmw.core.f.repository.Repository;

/**
 * Repository of {@link IssuingAccount} entities, with the transformation types used to filter and sort them.
 */
public interface IssuingAccountListFilter extends Repository<IssuingAccount> {
	interface FilterTransform extends Filter<IssuingAccount> {}

	/**
	 * Implemented by IssuingAccountSorters, which returns a reordered copy of the whole list.
	 */
	interface SortTransform extends Mapper<IssuingAccount> {}

}
