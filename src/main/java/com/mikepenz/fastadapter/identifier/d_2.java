/*
 * Keeps an adapter's items in a backing list and, after each change, tells the FastAdapter from
 * getFastAdapter which adapter positions changed, skipping notification when no adapter is
 * attached. Callers pass adapter-wide positions; the methods taking preItemCount subtract it to
 * index the backing list, then notify with the adapter-wide position. The backing list is shared:
 * the list constructor keeps the caller's list as is, set(List, int, IAdapterNotifier) replaces
 * its contents in place, and setNewList swaps in a copy.
 */
package com.mikepenz.fastadapter.identifier;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IAdapterNotifier;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.utils.DefaultItemList;

import java.util.ArrayList;
import java.util.List;

public class d_2<Item extends IItem<? extends RecyclerView.ViewHolder>> extends DefaultItemList<Item> {
    private List<Item> c;

    /**
     * The int is a mask of defaulted arguments: when bit 1 is set, as with i = 1, the list
     * argument is ignored and a new empty ArrayList is used.
     */
    public d_2(List list, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? new ArrayList() : list);
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void set(List<? extends Item> list, int i, IAdapterNotifier notifier) {
        // Both sizes are read before the contents change, so the notifier gets the new and old
        // counts, for example 5 and 3 when a 5-item list replaces 3 items.
        int size = list.size();
        int oldSize = this.c.size();
        // When the same list object is passed, clearing it first would also empty the source, so
        // its contents are kept and only the notifier runs.
        if (list != this.c) {
            if (!this.c.isEmpty()) {
                this.c.clear();
            }
            this.c.addAll(list);
        }
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            if (notifier == null) {
                notifier = IAdapterNotifier.DEFAULT;
            }
            // i is passed on to the notifier unchanged.
            notifier.notify(adapter, size, oldSize, i);
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void clear(int i) {
        // Size is taken before clearing so that the removed range covers every former item,
        // starting at adapter position i.
        int size = this.c.size();
        this.c.clear();
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            adapter.notifyAdapterItemRangeRemoved(i, size);
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void addAll(List<? extends Item> list, int i) {
        // The old size is taken first because new items start right after the old ones: with i =
        // 2, 3 old items and 4 added, 4 insertions are reported at position 5.
        int size = this.c.size();
        this.c.addAll(list);
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            adapter.notifyAdapterItemRangeInserted(i + size, list.size());
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public List<Item> getItems() {
        // Returns the backing list itself, so changes made through it bypass all notifications.
        return this.c;
    }

    /**
     * Stores the given list without copying it, so changes through either reference affect both.
     */
    public d_2(List<Item> _items) {
        this.c = _items;
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public Item get(int i) {
        return this.c.get(i);
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public int size() {
        return this.c.size();
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public boolean isEmpty() {
        return this.c.isEmpty();
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public int getAdapterPosition(long identifier) {
        // -1 when no item has this identifier.
        int size = this.c.size();
        // Linear scan; if identifiers repeat, the first match wins.
        for (int i = 0; i < size; i++) {
            if (this.c.get(i).getIdentifier() == identifier) {
                return i;
            }
        }
        return -1;
    }

    // In the methods below, position is the adapter position and preItemCount the number of items
    // of the adapters before this list.
    @Override // com.mikepenz.fastadapter.IItemList
    public void remove(int position, int preItemCount) {
        // Position 7 with 4 items before this list removes index 3 here, while the adapter is told
        // position 7.
        this.c.remove(position - preItemCount);
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            adapter.notifyAdapterItemRemoved(position);
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void removeRange(int position, int itemCount, int preItemCount) {
        // Stops at the end of the list, so a count past the end removes only what is there.
        int start = position - preItemCount;
        // With start 2, itemCount 5 and 4 items, end becomes 4, so 2 items are removed and 2 are
        // reported.
        int end = Math.min(start + itemCount, this.c.size());
        this.c.subList(start, end).clear();
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            adapter.notifyAdapterItemRangeRemoved(position, end - start);
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void move(int fromPosition, int toPosition, int preItemCount) {
        // The item is removed before it is inserted, so toPosition indexes the list as it stands
        // after the removal.
        Item item = this.c.remove(fromPosition - preItemCount);
        this.c.add(toPosition - preItemCount, item);
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            adapter.notifyAdapterItemMoved(fromPosition, toPosition);
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void set(int position, Item item, int preItemCount) {
        // Replaces in place, so the size stays the same and only a change at position is reported.
        this.c.set(position - preItemCount, item);
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            adapter.notifyAdapterItemChanged(position);
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void addAll(int position, List<? extends Item> list, int preItemCount) {
        // Inserts before the element at the local index; the adapter is told about list.size()
        // items starting at position.
        this.c.addAll(position - preItemCount, list);
        FastAdapter<Item> adapter = getFastAdapter();
        if (adapter != null) {
            adapter.notifyAdapterItemRangeInserted(position, list.size());
        }
    }

    @Override // com.mikepenz.fastadapter.IItemList
    public void setNewList(List<? extends Item> list, boolean notify) {
        // Copied, so later changes to the caller's list do not reach this store.
        this.c = new ArrayList<>(list);
        FastAdapter<Item> adapter = getFastAdapter();
        // With notify false the adapter is not told about the new contents.
        if (notify && adapter != null) {
            adapter.notifyAdapterDataSetChanged();
        }
    }
}
