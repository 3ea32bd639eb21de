/*
 * RecyclerView adapter whose items carry their own layout id as view type, so createBinding
 * inflates that layout through data binding and one ViewHolder class binds any item. Lists are
 * replaced wholesale with setItems, diffed with updateItems, or changed at the end with addItem
 * and removeLastItem. DiffCallback treats items as the same when equals holds and as unchanged
 * when their getContent values are equal. Each holder sets the item, and optionally a per-position
 * ItemPresenter, as binding variables.
 */
package com.albedor.scd.app.core.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<M extends ItemAdapter.Item> extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private List<M> items = new ArrayList<>();

    public ItemAdapter() {
    }

    /**
     * Copies into the existing list instead of swapping the reference, so the adapter keeps owning
     * its own list and callers' lists are not mutated later.
     */
    private void replaceItems(List<M> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void addItem(M item) {
        items.add(item);
        // The new item sits at the last index, e.g. position 3 after a fourth add.
        notifyItemInserted(items.size() - 1);
    }

    protected ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return DataBindingUtil.inflate(inflater, viewType, parent, false);
    }

    protected abstract ItemAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public void updateItems(List<M> newItems) {
        // The diff must be calculated before replaceItems, because DiffCallback holds this same
        // items list and would otherwise compare the new list with itself.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemAdapter.DiffCallback<>(items, newItems));
        replaceItems(newItems);
        // Dispatched after the data changes, so RecyclerView sees insertions, removals and changes
        // that match the new contents.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {
        holder.bind((Item) items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((Item) items.get(position)).getViewType();
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void removeLastItem() {
        // On an empty list the position is -1 and remove throws IndexOutOfBoundsException, so
        // callers must ensure an item exists.
        int position = items.size() - 1;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setItems(List<M> newItems) {
        replaceItems(newItems);
        // A full refresh with no per-item animations.
        notifyDataSetChanged();
    }

    public interface ItemPresenter {
    }

    private static class DiffCallback<M extends ItemAdapter.Item> extends DiffUtil.Callback {
        private final List<M> oldItems;
        private final List<M> newItems;

        private DiffCallback(List<M> oldItems, List<M> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        private boolean compareItems(int oldItemPosition, int newItemPosition, DiffCallback.ItemComparator<M> areEqual) {
            Pair<M, M> itemPair = this.pairItems(oldItemPosition, newItemPosition);
            // A null list or item counts as different, so that position is rebound instead of
            // reused.
            return itemPair != null && itemPair.first != null && itemPair.second != null && areEqual.areEqual(itemPair.first, itemPair.second);
        }

        private Pair<M, M> pairItems(int oldItemPosition, int newItemPosition) {
            return this.oldItems != null && this.newItems != null ? pairItems(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition)) : null;
        }

        private static <T extends Item> Pair<T, T> pairItems(T oldItem, T newItem) {
            return oldItem != null && newItem != null ? new Pair<>(oldItem, newItem) : null;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Uses the items' equals, which is identity unless a subclass overrides it.
            return compareItems(oldItemPosition, newItemPosition, (DiffCallback.ItemComparator<M>) Object::equals);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return compareItems(oldItemPosition, newItemPosition, (t1, t2) -> {
                Object oldContent = t1.getContent();
                Object newContent = t2.getContent();
                // Null content on either side counts as changed, so such items are always rebound.
                return oldContent != null && newContent != null && oldContent.equals(newContent);
            });
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        private interface ItemComparator<M extends Item> {
            boolean areEqual(M oldItem, M newItem);
        }
    }

    public abstract static class Item {
        private final int viewType;

        protected Item(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }

        public Object getContent() {
            // By default the item is its own content, so areContentsTheSame falls back on equals.
            return this;
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;
        private ViewHolder.PresenterProvider presenterProvider;

        public ViewHolder(ViewDataBinding binding) {
            this(binding, null);
        }

        public ViewHolder(ViewDataBinding binding, ViewHolder.PresenterProvider presenterProvider) {
            super(binding.getRoot());
            this.binding = binding;
            this.presenterProvider = presenterProvider;
        }

        private void bind(Item item, int position) {
            // The item is bound first and applied immediately, before any presenter.
            binding.setVariable(6, item);
            binding.executePendingBindings();
            if (presenterProvider != null) {
                // The presenter is looked up per position on every bind, since holders are
                // recycled across positions.
                ItemPresenter presenter = presenterProvider.getPresenter(position);
                setPresenter(presenter);
            }

        }

        public void setPresenter(ItemPresenter presenter) {
            // A null presenter leaves the previously bound presenter in place.
            if (presenter != null) {
                binding.setVariable(5, presenter);
                binding.executePendingBindings();
            }

        }

        public interface PresenterProvider {
            ItemPresenter getPresenter(int position);
        }
    }
}
