/*
 * Binds the result layout, rooted in a ConstraintLayout, to its base class fields. mapBindings
 * fills six slots: the root at 0, then the empty-result view, result view, app bar, toolbar and
 * progress bar at 1 to 5. The constructor casts them, keeps the root privately, marks this binding
 * on it and queues a rebind that only clears the dirty flag.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class ResultBinding extends ResultBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.swisscard.prod.R.id.emptyResultLayout, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.resultLayout, 2);
        sViewsWithIds.put(com.swisscard.prod.R.id.appBarLayout, 3);
        sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 4);
        sViewsWithIds.put(com.swisscard.prod.R.id.progressBar, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ResultBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are both cast to plain View, so their concrete view type can change
        // without touching these casts.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]
                , (View) bindings[1]
                , (ProgressBar) bindings[5]
                , (View) bindings[2]
                , (Toolbar) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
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
