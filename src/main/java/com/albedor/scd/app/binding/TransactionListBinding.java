/*
 * Adds typed, final references to the list screen's toolbar, list, loading indicator and
 * empty-state text on top of NoVariablesBinding. A concrete binding fills them once after it has
 * mapped the layout.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a list screen: toolbar, the list, its loading indicator and the empty state.
 */
public abstract class TransactionListBinding extends NoVariablesBinding {
    @NonNull
    public final TextView emptyState;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final RecyclerView statusList;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The arguments follow the field order, and a concrete binding casts each one from its own
     * slot.
     */
    protected TransactionListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView emptyState
            , ProgressBar loadingIndicator
            , RecyclerView statusList
            , Toolbar toolbar) {
        // Forwards the binding component, root and local field count to NoVariablesBinding
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.loadingIndicator = loadingIndicator;
        this.statusList = statusList;
        this.toolbar = toolbar;
    }
}
