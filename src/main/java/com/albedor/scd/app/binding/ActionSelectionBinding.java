/*
 * Builds the app-bar-and-list binding from an inflated root: mapBindings collects the views into
 * an array, the private constructor casts each slot into the base class, and a single dirty flag
 * tracks the one pending rebind. The layout binds no variables, so construction marks everything
 * dirty, invalidateAll schedules one rebind, and executeBindings merely clears the flag.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.swisscard.prod.R;

public class ActionSelectionBinding extends ActionSelectionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; ids take slots 1 to 3, leaving slot 0 for the
     * root, which the constructor casts to LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.actionSelectionRecyclerView, 3);
    }

    public ActionSelectionBinding(DataBindingComponent component, View root) {
        // A count of 4 covers the root in slot 0 plus the three id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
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
        // Accepts any variable id and returns true without storing the value, since the layout
        // declares no variables.
        return true;
    }

    private ActionSelectionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the slot numbers in sViewsWithIds; a mismatch fails with
        // ClassCastException when the binding is created.
        super(component, root, 0, (RecyclerView) bindings[3], (AppBarLayout) bindings[1], (LinearLayout) bindings[0], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the layout tag on the root after mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
