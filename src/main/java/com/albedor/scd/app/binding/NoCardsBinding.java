/*
 * Binds a no-cards screen, finding its app bar, toolbar, loading indicator, no-cards text and
 * fragment container by id and passing them with the root constraint layout to the superclass. No
 * variables are accepted and no values are bound, so it only supplies typed view references. Dirty
 * tracking uses mDirtyFlags, which invalidateAll sets to 0x1 and executeBindings clears, so
 * hasPendingBindings is true only until the first bind pass.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class NoCardsBinding extends AppBarContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.swisscard.prod.R.id.appBarLayout, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 2);
        sViewsWithIds.put(com.swisscard.prod.R.id.loadingIndicator, 3);
        sViewsWithIds.put(com.swisscard.prod.R.id.noCardsAvailable, 4);
        // Five views take slots 1 to 5 of a six-slot array, and the root takes slot 0.
        sViewsWithIds.put(com.swisscard.prod.R.id.fragmentContainer, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1;
    public NoCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoCardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, not the slot order: the fragment container
        // comes from slot 5 and the loading indicator from slot 3, while the root from slot 0
        // becomes contentLayout.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                );
        this.contentLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
            public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps nothing, because this layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
