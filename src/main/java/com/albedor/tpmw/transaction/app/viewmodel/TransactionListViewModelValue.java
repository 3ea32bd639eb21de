/*
 * Value class behind TransactionListViewModel.create that keeps the list and flag as given and
 * bases equals, hashCode and toString on both.
 */
package com.albedor.tpmw.transaction.app.viewmodel;

import java.util.List;

final class TransactionListViewModelValue extends TransactionListViewModel {

    private final List<TransactionViewModel> tpmwTransactionViewModels;

    private final boolean hasNextPage;

    TransactionListViewModelValue(List<TransactionViewModel> tpmwTransactionViewModels, boolean hasNextPage) {
        // Rejecting null here lets equals, hashCode and toString use the list without checks.
        if (tpmwTransactionViewModels == null) {
            throw new NullPointerException("Null tpmwTransactionViewModels");
        }
        this.tpmwTransactionViewModels = tpmwTransactionViewModels;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    @Override
    public List<TransactionViewModel> getTransactionViewModels() {
        return tpmwTransactionViewModels;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any TransactionListViewModel through its getters. List comparison follows
        // List.equals, so the same models in another order are not equal.
        if (o instanceof TransactionListViewModel) {
            TransactionListViewModel that = (TransactionListViewModel) o;
            return (this.tpmwTransactionViewModels.equals(that.getTransactionViewModels()))
                    && (this.hasNextPage == that.isHasNextPage());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Start at 1, then for each field multiply by 1000003 and XOR in its hash. The flag adds
        // 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.tpmwTransactionViewModels.hashCode();
        h$ *= 1000003;
        h$ ^= this.hasNextPage ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "TpmwTransactionListViewModel{"
                + "tpmwTransactionViewModels=" + tpmwTransactionViewModels + ", "
                + "hasNextPage=" + hasNextPage
                + "}";
    }


}
