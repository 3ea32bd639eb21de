package com.albedor.tpmw.transaction;

import java.util.List;

/**
 * A transaction page is a delimited list of {@link Transaction2} instances.
 */
public abstract class TransactionPage2 {
    /**
     * Returns an instance of transaction page.
     */
    public static TransactionPage2 of(List<Transaction2> transactions, boolean hasMore) {
        // The hasMore flag is passed through unchanged and tells callers whether a further page
        // can be requested.
        return new TransactionPage(transactions, hasMore);
    }

    /**
     * Returns {@code true} if a new page can be loaded.
     */
    public abstract boolean hasMore();

    /**
     * Returns a list of transactions.
     */
    public abstract List<Transaction2> getTransactions();
}
