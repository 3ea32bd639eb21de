/*
 * Adds a typed recycler view field on top of NoVariablesBinding, filled once by the protected
 * constructor after the superclass receives the root and field count.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;

public abstract class RecyclerBaseBinding extends NoVariablesBinding {
    // views
    @androidx.annotation.NonNull
    public final ScdRecyclerView recyclerView;

    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ScdRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
