/*
 * Holds one page of transaction view models and whether another page follows. create returns the
 * package-private value class, which rejects a null list.
 */
package com.albedor.tpmw.transaction.app.viewmodel;

import java.util.List;

public abstract class TransactionListViewModel {

    public static TransactionListViewModel create(List<TransactionViewModel> tpmwTransactionViewModels, boolean hasNextPage) {
        return new TransactionListViewModelValue(tpmwTransactionViewModels, hasNextPage);
    }

    public abstract boolean isHasNextPage();

    public abstract List<TransactionViewModel> getTransactionViewModels();
}
