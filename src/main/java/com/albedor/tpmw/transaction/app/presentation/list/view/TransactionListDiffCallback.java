/*
 * DiffUtil callback comparing the adapter's current items with a new list. Transactions count as
 * the same item when their transaction references are equal, any section matches any section, and
 * mixed kinds never match; for matched pairs, equals decides whether the row must be rebound.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import androidx.recyclerview.widget.DiffUtil;

import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.history.list.SectionItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;

import java.util.List;

class TransactionListDiffCallback extends DiffUtil.Callback {
    private final List<ListItem> oldItems;
    private final List<ListItem> newItems;

    TransactionListDiffCallback(List<ListItem> oldItems, List<ListItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    // size of the old list
    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    // size of the new list
    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    // old and new item are fully equal
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    // transactions match by id, sections always match each other
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldListItem = oldItems.get(oldItemPosition);
        ListItem newListItem = newItems.get(newItemPosition);
        if (oldListItem instanceof TransactionItem && newListItem instanceof TransactionItem) {
            TransactionItem oldTransactionItem = (TransactionItem) oldListItem;
            TransactionItem newTransactionItem = (TransactionItem) newListItem;
            // Only the reference is compared, so a transaction whose other fields changed is still
            // the same row, and areContentsTheSame then flags it for rebinding.
            return oldTransactionItem.transactionViewModel().getTransaction().getReference().equals(newTransactionItem.transactionViewModel().getTransaction().getReference());
        } else if (oldListItem instanceof SectionItem && newListItem instanceof SectionItem) {
            // Because every section matches every other, DiffUtil may pair any old section with
            // any new one and then rely on equals to decide whether it needs rebinding.
            return true;
        }
        return false;
    }
}
