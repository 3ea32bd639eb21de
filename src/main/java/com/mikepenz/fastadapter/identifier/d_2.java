package com.mikepenz.fastadapter.identifier;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Item store backed by a list. Each change tells the attached adapter, if any, which positions
 * moved.
 */
public class d_2<Item extends k<? extends RecyclerView.d0>> extends c_2<Item> {
    private List<Item> c;

    /**
     * When bit 0 of i is set, the list argument is ignored and a new empty ArrayList is used.
     */
    public d_2(List list, int i, f.b0.d.g_2 marker) {
        this((i & 1) != 0 ? new ArrayList() : list);
    }

    @Override // com.mikepenz.fastadapter.s.c_2
    public void a(List<? extends Item> list, int i, com.mikepenz.fastadapter.f_2 notifier) {
        int size = list.size();
        // Read before the list changes, so the notifier gets both the new and old counts.
        int oldSize = this.c.size();
        // When the caller passes the stored list itself, clearing it first would empty the source
        // too, so the copy is skipped.
        if (list != this.c) {
            if (!this.c.isEmpty()) {
                this.c.clear();
            }
            this.c.addAll(list);
        }
        com.mikepenz.fastadapter.b_2<Item> adapter = f();
        if (adapter != null) {
            // A null notifier falls back to the shared default.
            if (notifier == null) {
                notifier = com.mikepenz.fastadapter.f_2.a;
            }
            notifier.a(adapter, size, oldSize, i);
        }
    }

    @Override // com.mikepenz.fastadapter.s.c_2
    public void b(int i) {
        // Read before clearing so the removal range covers every item that was there.
        int size = this.c.size();
        this.c.clear();
        com.mikepenz.fastadapter.b_2<Item> adapter = f();
        if (adapter != null) {
            adapter.a0(i, size);
        }
    }

    @Override // com.mikepenz.fastadapter.s.c_2
    public void c(List<? extends Item> list, int i) {
        int size = this.c.size();
        this.c.addAll(list);
        com.mikepenz.fastadapter.b_2<Item> adapter = f();
        if (adapter != null) {
            // New items go after the existing ones, offset by i. Example: i=2, 5 existing and 3
            // added gives positions 7 to 9.
            adapter.Y(i + size, list.size());
        }
    }

    @Override // com.mikepenz.fastadapter.s.c_2
    public List<Item> d() {
        return this.c;
    }

    public d_2(List<Item> _items) {
        // Keeps the given list as the backing store without copying it.
        this.c = _items;
    }

    @Override // com.mikepenz.fastadapter.s.c_2
    public Item get(int i) {
        return this.c.get(i);
    }

    @Override // com.mikepenz.fastadapter.s.c_2
    public int size() {
        return this.c.size();
    }
}
