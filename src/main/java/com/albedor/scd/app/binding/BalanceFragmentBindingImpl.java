/*
 * Maps the balance settings screen into five slots and hands the app bar, title, content frame and
 * toolbar to the base. The base does no binding work of its own, so after construction the
 * screen's code fills the title and the frame directly.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.swisscard.prod.R;

/**
 * Binds the balance notification settings screen: app bar, toolbar with its title and the frame
 * that hosts the settings fragment. No variables are bound.
 */
public class BalanceFragmentBindingImpl extends AppBarFrameContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are found by these ids; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.contentFrame, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;

    public BalanceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root plus the four ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BalanceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: app bar 1,
        // title 3, frame 4, toolbar 2. A wrong order would fail a cast or wire the wrong view.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[2]
            );
        // Clears the root's mapping tag and attaches this binding to the root.
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
