/*
 * Abstract RecyclerView adapter for a flat list of section headers and transactions, with an
 * optional loading row after the last item. The adapter owns its item list: setItems replaces it
 * and redraws everything, setItemsWithDiff replaces it with fine-grained change notifications, and
 * showLoadingItem/hideLoadingItem toggle the extra row. Subclasses supply the header, transaction
 * and sticky header holders; each bind receives the adapter so holders can use the position
 * queries, and StickyHeaderDecoration uses isHeaderAt and findHeaderAt to find the section above
 * the first visible row.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.history.list.SectionItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.viewbinding.ProgressItemBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class TransactionListAdapter extends RecyclerView.Adapter {
    /**
     * Distinct view type ids for the three row kinds; the loading row is never backed by an entry
     * in items.
     */
    private static final int ITEM_SECTION = 1000;
    private static final int ITEM_TRANSACTION = 2000;
    private static final int ITEM_LOADING = 3000;

    private final ParcelableTpmwTransactionOwner owner;
    private final List<ListItem> items;

    private boolean showLoading = false;

    public TransactionListAdapter(ParcelableTpmwTransactionOwner owner) {
        this.owner = owner;
        this.items = new ArrayList<>();
    }

    public final boolean isTransactionAt(int position) {
        return position != RecyclerView.NO_POSITION && getItemViewType(position) == ITEM_TRANSACTION;
    }

    public final void setItemsWithDiff(List<ListItem> newItems) {
        // The diff must be computed before items is cleared, because the callback reads this same
        // list as the old contents.
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new TransactionListDiffCallback(items, newItems));
        items.clear();
        // Elements are copied, so later changes to the caller's list do not affect the adapter.
        items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    public final void setItems(List<ListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public final void showLoadingItem() {
        showLoading = true;
        // The loading row sits at index items.size(), one past the last real item; getItemCount
        // counts it once showLoading is set.
        notifyItemInserted(items.size());
    }

    // registers the sticky header decoration on the given list
    public void addStickyHeaders(RecyclerView recyclerView) {
        StickyHeaderDecoration.HeaderHolder headerHolder = createStickyHeaderHolder(recyclerView);
        recyclerView.addItemDecoration(new StickyHeaderDecoration(recyclerView, this, headerHolder));
    }

    public final ParcelableTpmwTransactionOwner getOwner() {
        return owner;
    }

    @Override
    public final int getItemCount() {
        int listSize = items.size();
        return showLoading ? listSize + 1 : listSize;
    }

    @Override
    public final int getItemViewType(int position) {
        // With 5 items and loading shown, position 5 is the loading row; without it, that position
        // is out of range for items.
        if (showLoading && position == items.size()) {
            return ITEM_LOADING;
        }

        ListItem listItem = items.get(position);
        if (listItem instanceof SectionItem) {
            return ITEM_SECTION;
        } else if (listItem instanceof TransactionItem) {
            return ITEM_TRANSACTION;
        } else {
            throw new IllegalStateException("Unknown list item: " + listItem.getClass().getSimpleName());
        }
    }

    public final int findItemPosition(ListItem listItem) {
        return items.indexOf(listItem);
    }

    public final Optional<SectionItem> findHeaderAt(int position) {
        // Position -1 and the loading row both yield absent, since neither has the section view
        // type.
        if (isHeaderAt(position)) {
            return Optional.of((SectionItem) items.get(position));
        }
        return Optional.absent();
    }

    public final void hideLoadingItem() {
        showLoading = false;
        notifyItemRemoved(items.size());
    }

    public final boolean isFirstTransaction(int position) {
        return position == 0 && isTransactionAt(position);
    }

    /**
     * For items [S, T, T, S, T], positions 1 and 4 start a section and 2 does not; position 0
     * counts only when the list opens with a transaction, since isHeaderAt(-1) is false.
     */
    public final boolean isSectionStart(int position) {
        if (isFirstTransaction(position)) {
            return true;
        } else {
            return isHeaderAt(position - 1);
        }
    }

    public final boolean isLastTransaction(int position) {
        return position == (items.size() - 1) && isTransactionAt(position);
    }

    /**
     * For the same list, position 2 ends its section because a header follows, and position 4 ends
     * as the last transaction.
     */
    public final boolean isSectionEnd(int position) {
        if (isLastTransaction(position)) {
            return true;
        } else {
            return isHeaderAt(position + 1);
        }
    }

    public final boolean isHeaderAt(int position) {
        return position != RecyclerView.NO_POSITION && getItemViewType(position) == ITEM_SECTION;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // dispatch on the holder's view type
        switch (holder.getItemViewType()) {
            case ITEM_SECTION:
                SectionItem sectionItem = (SectionItem) items.get(position);
                ((HeaderViewHolder) holder).bind(this, sectionItem);
                break;
            case ITEM_TRANSACTION:
                TransactionItem transactionItem = (TransactionItem) items.get(position);
                ((TransactionViewHolder) holder).bind(this, transactionItem);
                break;
            case ITEM_LOADING:
                break;
            default:
                throw new IllegalStateException(String.format("Illegal viewType: %s",holder.getItemViewType()));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_SECTION:
                return createHeaderViewHolder(parent);
            case ITEM_TRANSACTION:
                return createTransactionViewHolder(parent);
            case ITEM_LOADING:
                return LoadingViewHolder.create(parent);
        }
        throw new IllegalStateException(String.format("Illegal viewType: %s", viewType));
    }

    protected abstract HeaderViewHolder createHeaderViewHolder(ViewGroup parent);

    protected abstract StickyHeaderDecoration.HeaderHolder createStickyHeaderHolder(RecyclerView recyclerView);

    protected abstract TransactionViewHolder createTransactionViewHolder(ViewGroup parent);

    public abstract static class HeaderViewHolder extends RecyclerView.ViewHolder {
        protected HeaderViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(TransactionListAdapter adapter, SectionItem sectionItem);
    }

    public abstract static class TransactionViewHolder extends RecyclerView.ViewHolder {
        protected TransactionViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(TransactionListAdapter adapter, TransactionItem transactionItem);
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        private LoadingViewHolder(ProgressItemBinding binding) {
            super(binding.getRoot());
        }

        private static LoadingViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the view itself; the parent is
            // passed so its layout params apply.
            ProgressItemBinding binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadingViewHolder(binding);
        }
    }
}
