/*
 * Serves as the concrete binding for the progress layout. The constructor has mapBindings walk the
 * inflated tree into a two-slot array: the root FrameLayout at slot 0 and the progress bar at slot
 * 1. It then hands the bar to the base class. No variables or observable fields exist, so a rebind
 * only clears the dirty flag and changes no view.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

public class ProgressBindingImpl extends ProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the progress bar id to slot 1 of the bindings array. Slot 0 is kept for the root,
        // which is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.progressbar, 1);
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;

    /**
     * Starts at -1, with all bits set. The constructor's invalidateAll replaces it with 1, and
     * executeBindings resets it to 0, the only value for which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1L;

    public ProgressBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProgressBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the tag on the root frame. setRootTag then records this binding on the root view
        // so the binding can be looked up from that view later.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first pass runs even though nothing
        // has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag, because this layout has no expressions to apply.
            mDirtyFlags = 0;
        }
    }

}
