/*
 * Orders transaction list items newest first by the milliseconds of each view model's default
 * timestamp.
 */
package com.albedor.tpmw.transaction.app.history.list.presenter;

import com.albedor.tpmw.transaction.app.history.list.TransactionItem;

import java.util.Comparator;

public class TransactionDateComparator implements Comparator<TransactionItem> {

    @Override
    public int compare(TransactionItem left, TransactionItem right) {
        long leftTimestamp = left.transactionViewModel().getDefaultTimestamp().getMilliseconds();
        long rightTimestamp = right.transactionViewModel().getDefaultTimestamp().getMilliseconds();
        // Swapping the arguments makes a later timestamp sort first, e.g. 2000 ms before 1000 ms.
        return Long.compare(rightTimestamp, leftTimestamp);
    }
}
