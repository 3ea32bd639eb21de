/*
 * Binds the key-value layout, rooted in a CoordinatorLayout, to the base class fields. mapBindings
 * fills six slots once: the root at 0 and five ids at 1 to 5. The private constructor casts them,
 * keeps the root privately, records this binding on it and queues a first rebind. Without
 * variables, rebinding only clears the dirty flag.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValuesView;

public class KeyValuesBinding extends KeyValuesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids app_bar_layout and scroll differ from the field names; they feed appBarLayout at
        // slot 1 and scrollView at slot 3.
        sViewsWithIds.put(com.swisscard.prod.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.swisscard.prod.R.id.toolbar, 2);
        sViewsWithIds.put(com.swisscard.prod.R.id.scroll, 3);
        sViewsWithIds.put(com.swisscard.prod.R.id.keyValueItems, 4);
        sViewsWithIds.put(com.swisscard.prod.R.id.cardSelection, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final CoordinatorLayout rootLayout;

    private long mDirtyFlags = -1L;

    public KeyValuesBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private KeyValuesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: cardSelection is slot 5 but the second argument,
        // and scrollView is slot 3 but the fourth.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[5]
                , (KeyValuesView) bindings[4]
                , (NestedScrollView) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // The inflation marker tag is cleared, and setRootTag then links the root back to this
        // binding.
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
