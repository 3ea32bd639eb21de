/*
 * Wraps a layout whose root is a ScrollView: the single mapped slot becomes the base's scrollView.
 * Since the layout binds nothing, invalidateAll just marks a rebind that executeBindings later
 * clears.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollViewBinding extends ScrollBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null map means only the tagged root fills slot 0 of the one-slot array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ScrollViewBinding(DataBindingComponent component, View root) {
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        // Always true; no variable is stored.
        return true;
    }

    private ScrollViewBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The cast fails with ClassCastException if the inflated root is not a ScrollView.
        super(component, root, 0, (ScrollView) bindings[0]);
        this.mDirtyFlags = -1;
        // The root is the scroll view, so this clears the root's layout tag before setRootTag
        // stores this binding on it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
