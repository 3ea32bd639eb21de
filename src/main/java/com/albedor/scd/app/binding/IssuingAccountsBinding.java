/*
 * Turns an inflated list screen into its base binding: mapBindings fills six slots, five from the
 * ids registered below and slot 0 with the root, and the private constructor casts them into the
 * base. With no variables, the flag only tracks the one pending rebind that invalidateAll
 * schedules, and executeBindings clears it.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.swisscard.prod.R;

public class IssuingAccountsBinding extends IssuingAccountsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.loadingIndicator, 3);
        // The id noIssuingAccountAvailable (slot 4) becomes emptyStateView, and
        // issuingAccountItems (slot 5) becomes the recycler view.
        sViewsWithIds.put(R.id.noIssuingAccountAvailable, 4);
        sViewsWithIds.put(R.id.issuingAccountItems, 5);
    }

    public IssuingAccountsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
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
            // The value 1 only marks something as pending; any non-zero value makes
            // hasPendingBindings return true.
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
        // Returns true for every id and ignores the value.
        return true;
    }

    private IssuingAccountsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0, the root, is cast to ConstraintLayout and becomes rootLayout; if the layout's
        // root type changes, this cast fails at construction.
        super(component, root, 0, (AppBarLayout) bindings[1], (RecyclerView) bindings[5], (ProgressBar) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[0], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
