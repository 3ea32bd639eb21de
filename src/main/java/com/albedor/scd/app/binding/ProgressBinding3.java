/*
 * Maps the single sign-on screen into five slots and passes all of them, the root included, to the
 * base. The base keeps the root as rootLayout, so this class needs no root field of its own.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.swisscard.prod.R;

/**
 * Binds the single sign-on screen: app bar, toolbar and the progress overlay with its bar. No
 * variables are bound.
 */
public class ProgressBinding3 extends ProgressToolbarBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are found by these ids; slot 0 is the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progressOverlay, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    public ProgressBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: app bar 1, overlay 3, bar 4, root 0, toolbar 2.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (ProgressBar) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[2]
            );
        // rootLayout was set from slot 0 by the base, so clearing its tag here clears the root's
        // mapping tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind; no view values are written.
        invalidateAll();
    }
}
