/*
 * Maps the help screen into three slots: root LinearLayout 0, app bar 1 and toolbar 2. Only the
 * toolbar goes on to the base, and all rebinding comes from the no-variables base.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

/**
 * Binds the help screen: app bar and toolbar above the help fragment. No variables are bound.
 */
public class ActivityAppBarBindingImpl extends ActivityAppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views are looked up by these ids; slot 0, the root, is found by mapBindings itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootView;

    public ActivityAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the slot count: the root plus the two ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[2]
            );
        // Clears the root tag mapBindings read, then setRootTag attaches this binding to the root.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which here only clears the dirty flag.
        invalidateAll();
    }
}
