/*
 * Adapts the shared transaction list adapter by overriding its view-holder factories. The in-list
 * section header and the sticky header drawn by StickyHeaderDecoration inflate the same section
 * layout. Both fill it through one static helper, so the pinned header matches the one it covers.
 * Transaction rows use a holder that keeps the base binding as is, and the constructor hands the
 * owner to the base adapter.
 */
package com.albedor.scd.app.presentation.transaction.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.transaction.app.history.list.SectionItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.app.presentation.list.view.StickyHeaderDecoration;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionItemBinding;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionSectionItemBinding;

public class TransactionListAdapter extends com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListAdapter {

    @Override
    protected HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Section headers that scroll with the list are built as TransactionViewHolder.
        return new TransactionViewHolder(inflateBinding(parent));
    }

    @Override
    protected StickyHeaderDecoration.HeaderHolder createStickyHeaderHolder(RecyclerView parent) {
        // The header pinned by StickyHeaderDecoration gets a separate holder built on the same
        // section layout.
        return new TransactionRowViewHolder(inflateBinding(parent));
    }

    // Section headers show only the date; the sum is hidden.
    private static void bindTransaction(TransactionSectionItemBinding sectionItemBinding, SectionItem sectionItem) {
        sectionItemBinding.dateText.setText(sectionItem.formattedDate());
        sectionItemBinding.transactionsSum.setVisibility(View.GONE);
    }

    /**
     * attachToRoot is false because RecyclerView adds item views itself. The parent is still
     * passed so the layout's root receives proper layout parameters.
     */
    private static TransactionSectionItemBinding inflateBinding(ViewGroup parent) {
        return TransactionSectionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
    }

    /**
     * Keeps the binding so bind can reach the views without lookups; all filling goes through
     * bindTransaction.
     */
    public static class TransactionViewHolder extends HeaderViewHolder {

        private final TransactionSectionItemBinding binding;

        protected TransactionViewHolder(TransactionSectionItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @Override
        protected void bind(com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListAdapter adapter, SectionItem item) {
            bindTransaction(binding, item);
        }
    }

    /**
     * Serves the decoration's HeaderHolder contract, which binds through bindHeader rather than
     * through the adapter's bind.
     */
    public static class TransactionRowViewHolder extends StickyHeaderDecoration.HeaderHolder {

        private final TransactionSectionItemBinding binding;

        protected TransactionRowViewHolder(TransactionSectionItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @Override
        public void bindHeader(SectionItem item) {
            bindTransaction(binding, item);
        }
    }

    /**
     * Row holder for single transactions; its bind only delegates to the base class, so rows
     * render as the shared adapter defines them.
     */
    private static final class SectionViewHolder extends com.albedor.tpmw.transaction.app.presentation.list.view.TransactionViewHolder {

        private SectionViewHolder(TransactionItemBinding itemBinding) {
            super(itemBinding);
        }

        @Override
        protected void bind(com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListAdapter adapter, TransactionItem item) {
            super.bind(adapter, item);
        }
    }

    @Override
    protected com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListAdapter.TransactionViewHolder createTransactionViewHolder(ViewGroup parent) {
        TransactionItemBinding binding = TransactionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new SectionViewHolder(binding);
    }

    public TransactionListAdapter(ParcelableTpmwTransactionOwner transactionOwner) {
        super(transactionOwner);
    }
}
