/*
 * Holds final references to the views of a list screen that also has a loading indicator and an
 * empty-state text below an app bar and toolbar. A subclass looks the views up and passes them in
 * once; nothing here changes their state.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class IssuingAccountsBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final TextView emptyStateView;
    public final ProgressBar loadingIndicator;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Parameter order (app bar, list, indicator, empty text, root, toolbar) differs from field
     * order, and subclasses must follow it.
     */
    protected IssuingAccountsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RecyclerView recyclerView, ProgressBar loadingIndicator, TextView emptyStateView, ConstraintLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
        this.emptyStateView = emptyStateView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
