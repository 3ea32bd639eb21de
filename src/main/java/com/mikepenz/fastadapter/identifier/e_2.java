package com.mikepenz.fastadapter.identifier;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.m;
import com.mikepenz.fastadapter.n;

/**
 * Registry of view-holder factories keyed by view type. Each type holds one factory at most.
 */
public final class e_2<ItemVHFactory extends m<? extends RecyclerView.d0>> implements n<ItemVHFactory> {
    private final SparseArray<ItemVHFactory> typeInstances = new SparseArray<>();

    @Override // com.mikepenz.fastadapter.n
    public boolean a(int i, ItemVHFactory factory) {
        // The first registration for a type wins. Later ones return false and leave it unchanged.
        if (this.typeInstances.indexOfKey(i) >= 0) {
            return false;
        }
        this.typeInstances.put(i, factory);
        return true;
    }

    @Override // com.mikepenz.fastadapter.n
    public boolean b(int i) {
        return this.typeInstances.indexOfKey(i) >= 0;
    }

    @Override // com.mikepenz.fastadapter.n
    public ItemVHFactory get(int i) {
        // Null when no factory is registered for this type.
        ItemVHFactory factory = this.typeInstances.get(i);
        return factory;
    }
}
