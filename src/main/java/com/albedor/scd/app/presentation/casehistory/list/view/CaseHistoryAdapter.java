/*
 * Holds the flat row list of the case history: section items, case items and an optional progress
 * row, all rendered through data binding. Each row's ItemType value is its view type.
 * onCreateViewHolder maps that value back to a binding, and onBindViewHolder fills it according to
 * the item's class. The progress row is one shared item, recognised by identity and kept only at
 * the end; setItems drops it along with every other row. getSectionFor and isSection let the
 * sticky header decoration find the section for any position.
 */
package com.albedor.scd.app.presentation.casehistory.list.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.CaseHistoryItemBinding;
import com.albedor.scd.app.binding.CaseHistorySectionItemBinding;
import com.albedor.scd.app.binding.ProgressBinding;
import com.albedor.scd.app.casehistory.CaseHistoryItem;
import com.albedor.scd.app.casehistory.ItemType;
import com.albedor.scd.app.casehistory.ListItem;
import com.albedor.scd.app.casehistory.SectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the case history list: month sections, cases and, while the next page loads, one
 * progress row at the end. The view type of a row is the value of its ItemType.
 */
public final class CaseHistoryAdapter extends RecyclerView.Adapter<CaseHistoryAdapter.ItemViewHolder> {

    /**
     * The trailing progress row; it carries no data.
     */
    private static final ListItem PROGRESS_ITEM = () -> ItemType.TYPE_PROGRESS;

    /**
     * May end with PROGRESS_ITEM; every other row comes from the caller.
     */
    private final List<ListItem> items = new ArrayList<>();
    private final CaseClickListener listener;

    public CaseHistoryAdapter(CaseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every row with the given ones.
     */
    public void setItems(List<? extends ListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Takes the list after a further page arrived, which holds the earlier rows too.
     */
    public void updateItems(List<? extends ListItem> newItems) {
        // Delegates fully, so a progress row shown before is removed and every row redraws.
        setItems(newItems);
    }

    public void showProgress() {
        // The guard keeps a second call from adding another progress row.
        if (!hasProgress()) {
            items.add(PROGRESS_ITEM);
            // Inserted at the new last index; e.g. with 5 rows, the progress row goes to position
            // 5.
            notifyItemInserted(items.size() - 1);
        }
    }

    public void hideProgress() {
        // Only the last row is checked, because showProgress only appends there.
        if (hasProgress()) {
            int position = items.size() - 1;
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    private boolean hasProgress() {
        // Reference comparison against the shared progress item, so no other item can match.
        return !items.isEmpty() && items.get(items.size() - 1) == PROGRESS_ITEM;
    }

    /**
     * The month section that the row at the position belongs to, or null above the first section.
     */
    SectionItem getSectionFor(int position) {
        // Starts at the position, clamped to the last row, and walks back to the nearest section.
        // E.g. for rows [S1, C, C, S2, C], position 2 gives S1 and position 4 or 9 gives S2; an
        // empty list starts at -1 and returns null.
        for (int index = Math.min(position, items.size() - 1); index >= 0; index--) {
            ListItem item = items.get(index);
            if (item instanceof SectionItem) {
                return (SectionItem) item;
            }
        }
        return null;
    }

    boolean isSection(int position) {
        // Bounds-checked, so NO_POSITION (-1) or a stale position gives false instead of throwing.
        return position >= 0 && position < items.size() && items.get(position) instanceof SectionItem;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().getValue();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ItemType.TYPE_SECTION.getValue()) {
            return new ItemViewHolder(CaseHistorySectionItemBinding.inflate(inflater, parent, false));
        }
        if (viewType == ItemType.TYPE_CASE.getValue()) {
            return new ItemViewHolder(CaseHistoryItemBinding.inflate(inflater, parent, false));
        }
        // Any other view type, the progress type included, gets the progress layout.
        return new ItemViewHolder(ProgressBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ListItem item = items.get(position);
        // The casts rely on each item's type value having chosen the matching binding in
        // onCreateViewHolder; the progress row binds no data.
        if (item instanceof SectionItem) {
            ((CaseHistorySectionItemBinding) holder.binding).sectionText.setText(((SectionItem) item).getDate());
        } else if (item instanceof CaseHistoryItem) {
            CaseHistoryItemBinding binding = (CaseHistoryItemBinding) holder.binding;
            binding.setItem(((CaseHistoryItem) item).getHistoryCaseViewModel());
            binding.setListener(listener);
        }
        // Applies the bindings now, so a recycled row shows its new data at once.
        holder.binding.executePendingBindings();
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
