/*
 * Exposes a single ScdRecyclerView as a final field on top of NoVariablesBinding; a subclass
 * passes the view in once through the constructor.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;

public abstract class RecyclerContainerBinding extends NoVariablesBinding {
    public final ScdRecyclerView recyclerView;

    protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ScdRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
