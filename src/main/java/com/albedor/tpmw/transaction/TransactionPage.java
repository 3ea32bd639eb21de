/*
 * Immutable page of Transaction2 results with a flag telling whether a further page exists; the
 * list is required, while the flag may take either value.
 */
package com.albedor.tpmw.transaction;

import java.util.List;

final class TransactionPage extends TransactionPage2 {
    TransactionPage(List<Transaction2> transactions, boolean hasNextPage) {
        if (transactions == null) {
            throw new NullPointerException("Null transactions");
        } else {
            // The list reference is kept as passed, so later changes made to that list are visible
            // through getTransactions().
            this.transactions = transactions;
            this.hasNextPage = hasNextPage;
        }
    }

    private final List<Transaction2> transactions;
    private final boolean hasNextPage;

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    @Override
    public List<Transaction2> getTransactions() {
        return transactions;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any TransactionPage2 with an equal list (same elements in the same order, per
        // List.equals) and the same hasMore() flag.
        if (o instanceof TransactionPage2) {
            TransactionPage2 that = (TransactionPage2) o;
            return this.transactions.equals(that.getTransactions())
                    && this.hasNextPage == that.hasMore();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= transactions.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false.
        h$ ^= hasNextPage ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "TpmwTransactionList{"
                + "transactions=" + transactions
                + ", hasNextPage=" + hasNextPage
                + "}";
    }

}
