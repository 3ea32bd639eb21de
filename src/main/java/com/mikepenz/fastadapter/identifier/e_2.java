/*
 * Maps int keys to view-holder factories in a SparseArray. register keeps the first factory for a
 * key and returns false for any later one, so an entry is never replaced except by clear; get
 * returns null for a key that was never registered.
 */
package com.mikepenz.fastadapter.identifier;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItemVHFactory;
import com.mikepenz.fastadapter.IItemVHFactoryCache;

public final class e_2<ItemVHFactory extends IItemVHFactory<? extends RecyclerView.ViewHolder>> implements IItemVHFactoryCache<ItemVHFactory> {
    private final SparseArray<ItemVHFactory> typeInstances = new SparseArray<>();

    @Override // com.mikepenz.fastadapter.IItemVHFactoryCache
    public boolean register(int i, ItemVHFactory factory) {
        // Uses indexOfKey rather than get, so a key registered with a null factory still counts as
        // taken.
        if (this.typeInstances.indexOfKey(i) >= 0) {
            return false;
        }
        this.typeInstances.put(i, factory);
        return true;
    }

    @Override // com.mikepenz.fastadapter.IItemVHFactoryCache
    public boolean contains(int i) {
        return this.typeInstances.indexOfKey(i) >= 0;
    }

    @Override // com.mikepenz.fastadapter.IItemVHFactoryCache
    public void clear() {
        this.typeInstances.clear();
    }

    @Override // com.mikepenz.fastadapter.IItemVHFactoryCache
    public ItemVHFactory get(int i) {
        ItemVHFactory factory = this.typeInstances.get(i);
        return factory;
    }
}
