/*
 * Binds a layout whose root is itself an ScdRecyclerView: mapBindings fills one slot with the
 * root, and the constructor passes it to the base. The flag methods schedule and then clear one
 * empty rebind, since nothing is bound.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;

public class ScdRecyclerViewBinding extends RecyclerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: the only slot, 0, comes from the root's binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ScdRecyclerViewBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now, so hasPendingBindings stays true
        // until that pass clears the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        return true;
    }

    private ScdRecyclerViewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The root must be an ScdRecyclerView; any other root type throws ClassCastException here.
        super(component, root, 0, (ScdRecyclerView) bindings[0]);
        this.mDirtyFlags = -1;
        // recyclerView is the root, so this clears the root's layout tag before setRootTag links
        // the binding to it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
