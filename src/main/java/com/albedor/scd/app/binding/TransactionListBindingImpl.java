/*
 * Inflation support for the list screen. The static table gives each view id a slot. The public
 * constructor has ViewDataBinding.mapBindings fill a five-slot array from the root view. The
 * private constructor casts each slot to its view type and passes them to the parent, then tags
 * the root and schedules the first bind.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.swisscard.prod.R;

/**
 * Binds the statement selection screen: toolbar, the list, its loading indicator and the empty
 * state. No variables are bound.
 */
public class TransactionListBindingImpl extends TransactionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry ties a view id to its slot in the bindings array. Slot 0 is left to the root
        // layout, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.statusList, 2);
        sViewsWithIds.put(R.id.loadingIndicator, 3);
        sViewsWithIds.put(R.id.emptyState, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;

    public TransactionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root plus the four mapped ids. Adding a view to the layout needs both
        // a new table entry and a larger size here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TransactionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The casts must match
        // the slot numbers given in the static table.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the tag that the root carried for binding lookup, then ties this binding to the
        // root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first bind is scheduled even though there are no
        // variables.
        invalidateAll();
    }
}
