/*
 * Holds an ScdRecyclerView, an empty-state text view and a protected contact-data model field for
 * subclasses; the constructor stores only the two views.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScdRecyclerTextBinding extends ViewDataBinding {

    public final com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView scdRecyclerView;
    public final android.widget.TextView emptyView;
    /**
     * The constructor does not assign it, so it stays null until a subclass writes to it.
     */
    protected com.albedor.scd.app.presentation.contactdata.model.ContactDataComponentModel mContactDataModel;

    protected ScdRecyclerTextBinding(Object data, View root, int localFieldCount
            , com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView scdRecyclerView
            , android.widget.TextView emptyView) {
        super(data, root, localFieldCount);
        this.scdRecyclerView = scdRecyclerView;
        this.emptyView = emptyView;
    }

}
